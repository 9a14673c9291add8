/*
 * A phone-number input that pairs an expandable country list with a national-number text field and
 * keeps the current value as a libphonenumber PhoneNumber. Typing passes through two watchers: the
 * first stamps lastInputTime, and InternationalPhoneTextWatcher formats the text and reports to a
 * SquirePhoneFormatListener that holds the binding and this view. Picking a country updates the
 * "+code" label, passes the calling code and ISO code to the watcher, swaps the flag and collapses
 * the list. setInputValueInternal splits a PhoneNumber into calling code and national digits,
 * selecting the country before writing the digits.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.Px
import com.privovik.common.utils.showKeyboard
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.InputSquirePhoneBinding
import com.privovik.squireui.utils.dpToPx
import com.privovik.squireui.utils.updateText
import com.privovik.squireui.widgets.CountryItem
import com.privovik.squireui.widgets.SelectCountryWidget
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

@Suppress("LeakingThis")
class SquirePhoneInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.squirePhoneInput
) : SquireInput<PhoneNumber?>(context, attrs, defStyleAttr) {

    private val strokeDrawable: GradientDrawable
    private val binding: InputSquirePhoneBinding
    @JvmField
    internal var phoneNumber: PhoneNumber? = null
    private val phoneTextWatcher: InternationalPhoneTextWatcher

    /**
     * Repeated assignments of the same code are ignored; any change is passed straight to the
     * country list.
     */
    var defaultCountryIsoCode: String? = null
        set(value) {
            if (field == value) return
            field = value
            binding.countries.selectDefaultCountry(value)
        }

    var onPhoneChangeListener: ((String, PhoneNumber?) -> Unit) = { _, _ ->
    }

    init {
        binding = InputSquirePhoneBinding.inflate(LayoutInflater.from(context), inputContainer, true)
        // The result is discarded; the call only makes sure the shared PhoneNumberUtil instance
        // exists before the value-setting code uses it.
        PhoneNumberUtil.getInstance()
        // A 1dp stroke in the focused colour with 4dp corners, set as the root background only
        // while the country list is open.
        strokeDrawable = GradientDrawable().apply {
            setStroke(resources.dpToPx(1), getFocusedColor())
            setCornerRadius(resources.dpToPx(4).toFloat())
        }
        phoneTextWatcher = InternationalPhoneTextWatcher()

        // Attributes are read by index: 3 gives imeOptions, defaulting to Next, and 0 gives the
        // text colour shared by the field, the code label and the chevron tint; recycle must come
        // after all reads.
        context.obtainStyledAttributes(attrs, com.privovik.squireui.R.styleable.SquirePhoneInput, defStyleAttr, 0).apply {
            binding.input.imeOptions = getInt(3, EditorInfo.IME_ACTION_NEXT)

            val textColorStateList = getColorStateList(0)
            binding.input.setTextColor(textColorStateList)
            binding.countryCodeText.setTextColor(textColorStateList)
            binding.chevron.drawable.setTintList(textColorStateList)
            recycle()
        }

        // The format listener is attached before the watcher is registered, so the first edit
        // already has somewhere to report.
        phoneTextWatcher.formattedListener = SquirePhoneFormatListener(binding, this)
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                lastInputTime = System.currentTimeMillis()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.input.addTextChangedListener(phoneTextWatcher)

        binding.input.setHintTextColor(textHintColor)

        binding.countries.maxHeight = resources.dpToPx(284)
        binding.icon.setOnClickListener(SquirePhoneClickListener(this, 0))
        binding.chevron.setOnClickListener(SquirePhoneClickListener(this, 1))
        binding.countries.selectedListener = object : SelectCountryWidget.OnItemSelected {
            override fun onItemSelected(item: CountryItem) {
                with(binding) {
                    countryCodeText.updateText("+${item.phoneCode}")
                    // toInt throws NumberFormatException if phoneCode is not purely digits.
                    phoneTextWatcher.setCountry(item.phoneCode.toInt(), item.countryIsoCode)
                    icon.setImageResource(item.flag)
                    collapseCountries()
                }
            }
        }
        // During init the property still holds its null initializer, so this passes null to the
        // list.
        binding.countries.selectDefaultCountry(defaultCountryIsoCode)
    }

    override fun requestInputFocus() {
        super.requestInputFocus()
        showKeyboard(context, focusableView)
    }

    override val focusableView: View
        get() = binding.input

    override fun setHint(hint: Text?) {
        binding.input.hint = hint?.resolveString(context)
    }

    /**
     * Returns the stored field as last written, which is internal and writable from this package;
     * the field's text is not parsed here.
     */
    override fun getInputValue(): PhoneNumber? {
        return phoneNumber
    }

    override fun setInputValueInternal(value: PhoneNumber?) {
        this.phoneNumber = value
        val countriesInput = binding.countries
        // A null value resets the list to the default country and empties the field.
        if (value == null) {
            countriesInput.selectDefaultCountry(defaultCountryIsoCode)
            binding.input.setText("")
        } else {
            // TODO: revisit this
            val allPossiblePrefixes = countriesInput.getAllPossiblePrefixes()
            // A missing rawInput becomes "", and one leading "+" is dropped.
            val rawInput = (value.rawInput ?: "").removePrefix("+")

            // For an invalid number, the first prefix in list order that the raw input starts with
            // is used, falling back to "1"; for example, "447700900123" with "44" as the first
            // match gives "44" and "7700900123".
            val (phoneCode, nationalNumber) = if (!PhoneNumberUtil.getInstance().isValidNumber(value)) {
                val countryCode = allPossiblePrefixes.find { rawInput.startsWith(it) } ?: "1"
                countryCode to rawInput.removePrefix(countryCode)
            } else {
                value.countryCode.toString() to value.nationalNumber.toString()
            }

            // Reselection is skipped when the label already shows the same "+code".
            if (binding.countryCodeText.text.toString() != "+$phoneCode") {
                countriesInput.selectByPhoneCode(phoneCode)
            }
            binding.input.setText(nationalNumber)
        }
    }

    fun toggleCountries() {
        val counties = binding.countries
        if (counties.visibility == View.VISIBLE) {
            collapseCountries()
        } else {
            // Before the list expands, the field takes focus and state is reset to Idle; focus
            // moves to the list's search box only once the expand animation finishes.
            binding.input.requestFocus()
            state = State.Idle
            counties.visibility = View.VISIBLE
            binding.root.background = strokeDrawable
            counties.animateHeight(true) {
                binding.countries.search.requestFocus()
            }
            binding.chevron.animate().rotationX(-180f).start()
        }
    }

    /**
     * The view is set to GONE only in the minimize callback, after the collapse animation; the
     * stroke and the chevron rotation reset at once.
     */
    fun collapseCountries() {
        binding.root.background = null
        binding.countries.minimize {
            binding.countries.visibility = View.GONE
        }
        binding.chevron.animate().rotationX(0f).start()
    }

    /**
     * Set the max height for the countries view. The default is 284dp.
     */
    fun setCountriesInputMaxHeight(@Px maxHeight: Int) {
        binding.countries.maxHeight = maxHeight
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
