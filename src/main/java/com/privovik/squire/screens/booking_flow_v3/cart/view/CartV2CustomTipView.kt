/*
 * A tip card where the user types a custom tip amount, driven by a two-value State. Idle shows
 * either the title or the percentage label. Focused shows the currency symbol and the input, plus
 * the confirm button once the input has text. Focus on the input, startEditing or showKeyboard
 * moves the card to Focused. Losing focus, the IME Done action, or the keyboard closing while
 * Focused returns it to Idle, and the host hears of these through onFocusChanged. setAmount must
 * be called before any typed value can be read, because getInputValue returns null until a
 * currency is set.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.privovik.common.Money
import com.privovik.common.insets.requestApplyInsets
import com.privovik.common.parseMoney
import com.privovik.common.utils.MoneyUtils
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.showKeyboard
import com.privovik.squire.databinding.ItemBookingCartV2TipCustomBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.MoneyInputFilter
import com.privovik.squireui.utils.rippleColor
import com.privovik.squireui.utils.updateText
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CartV2CustomTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.CustomTipViewCartStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = ItemBookingCartV2TipCustomBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    var state: State = State.Idle
        /**
         * The equality check means updateVisibility, with its keyboard show or hide, runs only on
         * a real change between Idle and Focused.
         */
        private set(value) {
            if (field == value) return

            field = value
            updateVisibility()
        }

    var onClick: () -> Unit = {}
    var onFocusChanged: (focused: Boolean) -> Unit = {}
    var onConfirmed: (amount: Money?) -> Unit = {}

    /**
     * Mirrored into the percentage label. The label is visible only when the input parses to a
     * value.
     */
    var percent: String = ""
        set(value) {
            field = value
            binding.percentage.updateText(value)
        }

    var initialAmount: Money? = null
        private set

    private var currency: Currency? = null

    /**
     * Writes amounts with no grouping, 0 to 2 fraction digits and an empty currency symbol, so the
     * input holds only the number. The symbol is shown separately in binding.currency, and the
     * separators follow the default locale.
     */
    private val decimalFormat = (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
        isGroupingUsed = false
        minimumFractionDigits = 0
        maximumFractionDigits = 2

        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.currencySymbol = ""
        decimalFormatSymbols = symbols
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CartV2CustomTipView,
            defStyleAttr,
            defStyleRes
        ).apply {
            // Indices 0 to 3 are positions in the R.styleable.CartV2CustomTipView array and must
            // match its entry order.
            val background = getColorStateList(0)
            val confirmTint = getColorStateList(1)
            val iconTint = getColorStateList(2)
            val textColor = getColorStateList(3)

            setCardBackgroundColor(background)
            binding.confirm.backgroundTintList = confirmTint
            binding.confirm.iconTint = iconTint
            binding.title.setTextColor(textColor)
            binding.currency.setTextColor(textColor)
            binding.input.setTextColor(textColor)
            binding.percentage.setTextColor(textColor)

            // The TypedArray must not be read after recycle, so every value is read before this
            // call.
            recycle()
        }

        checkedIcon = null
        cardElevation = 0f
        shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            R.style.ShapeAppearance_Squire_MediumComponent,
            0
        ).build()
        setCardForegroundColor(null)
        setRippleColor(context.rippleColor())

        // Must be checkable for isChecked to take effect, both in the Focused state and in
        // setTipSelected.
        isCheckable = true

        // A tap on the card changes no state here. The host decides what to do, for example by
        // calling startEditing.
        setOnClickListener { onClick() }

        binding.input.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Clearing focus here drops the input's focus, which runs
                    // handleFocusChange(false) and returns the card to Idle.
                    clearFocus()
                    true
                }

                else -> false
            }
        }

        binding.input.setOnFocusChangeListener { _, hasFocus -> handleFocusChange(hasFocus) }
        binding.confirm.setOnClickListener { handleConfirm() }

        val inputFilter = MoneyInputFilter(4)
        binding.input.setFilters(arrayOf(inputFilter))
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Hidden while Idle even when setAmount fills the text, so confirm can only be
                // pressed during editing.
                binding.confirm.isVisible = state == State.Focused && !s.isNullOrEmpty()
            }
        })

        updateVisibility()
    }

    /**
     * Returns null when no currency has been set or the input text is null. Otherwise it returns
     * whatever parseMoney makes of the text.
     */
    private fun getInputValue(): Money? {
        return currency?.let { c ->
            binding.input.text?.let { text ->
                val value = parseMoney(text.toString(), c)
                value
            }
        }
    }

    private fun setFormattedCents(cents: Long?) {
        // A null value empties the input, which makes the title show again at the next title
        // update.
        if (cents == null) {
            binding.input.setText("")
        } else {
            binding.input.setText(MoneyUtils.formatMoney(cents, decimalFormat))
        }
    }

    fun startEditing() {
        // Calls showKeyboard directly too, because the state setter skips updateVisibility when
        // the card is already Focused.
        state = State.Focused
        showKeyboard()
    }

    fun hideKeyboard() {
        hideKeyboard(binding.input.context, binding.input)
    }

    fun reset() {
        // The text is emptied before the state goes to Idle. The explicit title update covers a
        // card that was already Idle, where the setter returns early.
        initialAmount = null
        hideKeyboard()
        setFormattedCents(null)
        state = State.Idle
        updateTitleVisibility()
    }

    fun setAmount(
        amount: Money?,
        currency: Currency,
    ) {
        initialAmount = amount
        // The currency is stored first so the title update below can parse the input. The symbol
        // is taken from a zero-cent Money in that currency.
        this.currency = currency
        binding.currency.updateText(Money(currency = this.currency!!, cents = 0).currencySymbol)
        setFormattedCents(amount?.cents)
        // Only Idle shows the title or percentage. In Focused the title stays hidden and
        // updateVisibility fixes the labels on the next change to Idle.
        if (state == State.Idle) {
            updateTitleVisibility()
        }
    }

    fun showKeyboard() {
        binding.input.requestFocus()
        binding.input.setSelection(binding.input.length())
        showKeyboard(binding.input.context, binding.input)
    }

    fun updateVisibility() {
        when (state) {
            State.Idle -> {
                isActivated = false
                hideKeyboard()
                updateTitleVisibility()
                binding.input.isVisible = false
                binding.confirm.isVisible = false
                binding.currency.isVisible = false
            }

            State.Focused -> {
                isActivated = true
                isChecked = true

                // isInvisible keeps the title's layout space while the input is shown.
                binding.title.isInvisible = true
                binding.percentage.isVisible = false

                binding.input.isVisible = true
                // Matches the text watcher's rule for the text already in the input when editing
                // starts.
                binding.confirm.isVisible = binding.input.text.isNullOrEmpty().not()
                binding.currency.isVisible = true

                showKeyboard()
            }
        }
    }

    fun updateTitleVisibility() {
        // The title shows when there is no usable value. For example, after setAmount with a
        // non-null amount, the input parses, so the percentage shows instead.
        binding.title.isVisible = getInputValue() == null
        binding.percentage.isVisible = binding.title.isVisible.not()
    }

    private fun handleFocusChange(focused: Boolean) {
        if (focused) {
            state = State.Focused
            showKeyboard()
        } else {
            // The host is told before the state changes to Idle and the keyboard is hidden.
            onFocusChanged(false)
            state = State.Idle
        }
    }

    private fun handleConfirm() {
        onConfirmed(getInputValue())
    }

    /** Checks the card; a disabled card takes the check too. */
    fun setTipSelected(selected: Boolean) {
        // Saved so the card's enabled state is put back after the check is applied.
        val wasEnabled = isEnabled
        isEnabled = true
        isChecked = selected
        isEnabled = wasEnabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Drop focus once the keyboard is gone while editing.
        requestApplyInsets { _, insets, _ ->
            val imeVisible = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom != 0
            if (state == State.Focused) {
                if (!imeVisible) {
                    clearFocus()
                }
                onFocusChanged(imeVisible)
            }
            insets
        }
    }

    override fun onDetachedFromWindow() {
        // Clears this view's window-insets listener before it leaves the window, so inset changes
        // stop reaching the callback.
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }

    sealed class State {
        /**
         * Data objects give stable equality, which the state setter relies on to skip repeated
         * values.
         */
        data object Idle : State()
        data object Focused : State()
    }
}
