/*
 * A Material card for entering a custom tip amount, which switches between an Idle look and a
 * Focused input look. Clicking the card or focusing binding.d moves it to Focused. Losing focus,
 * calling reset or the keyboard closing moves it back toward Idle. bind must supply a currency
 * before any typed text can be read as Money, and a confirmation passes that Money to onConfirmed.
 * While the card is attached, window insets track whether the keyboard is shown and report it
 * through onFocusChanged.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.privovik.common.Money
import com.privovik.common.insets.requestApplyInsets
import com.privovik.common.parseMoney
import com.privovik.common.utils.MoneyUtils
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.showKeyboard
import com.privovik.squire.databinding.ItemBookingCartTipCustomBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.MoneyInputFilter
import com.privovik.squireui.utils.applyText
import com.privovik.squireui.utils.rippleColor
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CustomTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * These are the only two modes, and updateViews maps each one to a set of child visibilities.
     */
    sealed class State {
        object Focused : State()
        object Idle : State()
    }

    private val binding: ItemBookingCartTipCustomBinding
    /**
     * Formats amounts as plain numbers, using a currency formatter whose symbol has been blanked
     * out.
     */
    private val amountFormat: DecimalFormat
    /**
     * Stays null until bind runs, and until then inputValue is null.
     */
    private var currency: Currency? = null
    private var initialAmount: Money? = null
    var state: State = State.Idle
        private set
    /**
     * The setter writes the new text into binding.e immediately.
     */
    var percent: String = ""
        set(value) {
            field = value
            binding.e.applyText(value)
        }
    /**
     * All three callbacks default to no-ops, so callers only assign the ones they need.
     */
    var onFocusChanged: (Boolean) -> Unit = {}
    var onConfirmed: (Money?) -> Unit = {}
    var onClick: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.item_booking_cart_tip_custom, this)
        binding = ItemBookingCartTipCustomBinding.bind(this)

        // With grouping off, zero to two fraction digits and an empty symbol, 1234.5 formats as
        // "1234.5" rather than "$1,234.50" in a US locale.
        val amountFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
        amountFormat.isGroupingUsed = false
        amountFormat.minimumFractionDigits = 0
        amountFormat.maximumFractionDigits = 2
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.currencySymbol = ""
        amountFormat.decimalFormatSymbols = symbols
        this.amountFormat = amountFormat

        setStrokeColor(context.getColorStateList(R.color.selector_tip_stroke))
        strokeWidth = resources.getDimensionPixelSize(R.dimen.grid_0_125)
        checkedIcon = null
        cardElevation = 0f
        shapeAppearanceModel =
            ShapeAppearanceModel.builder(context, R.style.ShapeAppearance_Squire_MediumComponent, 0).build()
        setCardForegroundColor(null)
        setCardBackgroundColor(context.getColorStateList(R.color.selector_tip_bg))
        setRippleColor(context.rippleColor())
        // The card must be checkable, or the setChecked(true) call in updateViews has no effect.
        isCheckable = true

        // onClick fires before the input takes focus, so the listener sees the click first.
        setOnClickListener {
            onClick()
            focusInput()
        }

        // Done confirms the amount and consumes the event, while any other action returns false so
        // default handling continues.
        binding.d.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId and EditorInfo.IME_ACTION_DONE) {
                EditorInfo.IME_ACTION_DONE -> {
                    handleConfirm()
                    return@OnEditorActionListener true
                }
            }

            return@OnEditorActionListener false
        })

        binding.d.setOnFocusChangeListener { _, hasFocus ->
            handleFocusChange(hasFocus)
        }

        binding.b.setOnClickListener {
            handleConfirm()
        }

        binding.d.filters = arrayOf<InputFilter>(MoneyInputFilter(4))
        binding.d.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button shows only while Focused and the text is non-empty, so deleting the
                // last character hides it again.
                binding.b.isVisible = state == State.Focused && !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        updateViews()
    }


    private fun handleConfirm() {
        onConfirmed(inputValue)
    }

    private fun handleFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            state = State.Focused
            setState(State.Focused)
            showKeyboard()
        } else {
            // The listener hears about the lost focus before the view switches to Idle.
            onFocusChanged(false)
            setState(State.Idle)
        }
    }

    private val inputValue: Money?
        private get() {
            // The current text is parsed on every read with no caching, and the result is null
            // when no currency is bound.
            return currency?.let { currency ->
                binding.d.text?.toString()?.let { parseMoney(it, currency) }
            }
        }

    private fun setFormattedCents(cents: Long?) {
        // A null value clears the field, and any other value is rendered through amountFormat.
        if (cents == null) {
            binding.d.setText("")
        } else {
            binding.d.setText(MoneyUtils.formatMoney(cents, amountFormat))
        }
    }

    private fun setState(state: State) {
        // Returning early keeps updateViews from running again when the state has not changed.
        if (this.state == state) {
            return
        }

        this.state = state

        updateViews()
    }

    fun focusInput() {
        setState(State.Focused)
        showKeyboard()
    }

    fun getInitialAmount(): Money? = initialAmount

    fun hideKeyboard() {
        binding.d.apply { hideKeyboard(context, this) }
    }

    /**
     * Clears the stored amount and the text first, so the Idle update below sees an empty input.
     */
    fun reset() {
        initialAmount = null
        hideKeyboard()
        setFormattedCents(null)
        setState(State.Idle)
    }

    fun bind(initialAmount: Money?, currency: Currency) {
        this.initialAmount = initialAmount
        this.currency = currency
        // A zero-value Money is built only to read the symbol of the bound currency for binding.c.
        binding.c.applyText(Money(this.currency!!, 0).currencySymbol)
        setFormattedCents(initialAmount?.cents)

        // The percentage views are refreshed only when Idle, because the Focused layout hides
        // them.
        if (state == State.Idle) {
            updatePercentageVisibility()
        }
    }

    fun showKeyboard() {
        binding.d.apply {
            requestFocus()
            // Moving the cursor to the end makes typing append to any amount already present.
            setSelection(length())
            showKeyboard(context, this)
        }
    }

    fun updateViews() {
        if (state == State.Idle) {
            setActivated(false)
            hideKeyboard()
            updatePercentageVisibility()
            binding.d.isGone = true
            binding.b.isGone = true
            binding.c.isGone = true
        } else if (state == State.Focused) {
            setActivated(true)
            setChecked(true)
            // isInvisible keeps binding.f's space in the layout, while binding.e is removed
            // entirely.
            binding.f.isInvisible = true
            binding.e.isGone = true
            binding.d.isVisible = true
            binding.b.isVisible = !binding.d.text.isNullOrEmpty()
            binding.c.isVisible = true
            showKeyboard()
        }
    }

    fun updatePercentageVisibility() {
        // Exactly one of binding.f and binding.e is visible: binding.f when no amount parses,
        // binding.e otherwise.
        binding.f.isVisible = inputValue == null
        binding.e.isVisible = !binding.f.isVisible
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestApplyInsets { _, insets, _ ->
            // A non-zero bottom IME inset means the keyboard is shown
            val hasIME = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom != 0
            if (state == State.Focused) {
                // If the keyboard is closed while Focused, clearing focus inside the card triggers
                // the focus listener on binding.d.
                if (!hasIME) clearFocus()
                onFocusChanged(hasIME)
            }

            insets
        }
    }

    override fun onDetachedFromWindow() {
        // Removing the listener stops inset callbacks from reaching a view that is no longer
        // attached.
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }
}
