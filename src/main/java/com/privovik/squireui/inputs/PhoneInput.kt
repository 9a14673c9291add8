/*
 * A phone number field that joins a country code from a pop-up country selector with a typed local
 * number, and reports the combined string to listeners. Choosing a country sets the code text and
 * the flag icon, and creates or re-targets an InternationalPhoneTextWatcher on the edit text. It
 * then notifies fullPhoneListeners and closes the selector. The selector is opened and closed by
 * the flag and arrow icons, and focus, error state and selector visibility together decide the
 * backgrounds. While suppressTextChanges is true, text set in code does not reach the listeners
 * added through addFullPhoneAndCodeTextChangedListener.
 */
package com.privovik.squireui.inputs

import android.animation.AnimatorInflater
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute
import com.privovik.squireui.widgets.CountryItem
import com.privovik.squireui.widgets.SelectCountryWidget
import com.google.android.material.textview.MaterialTextView
import kotlin.math.min

class PhoneInput @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
	LinearLayout(context, attributeSet, defStyle) {

	companion object {
		const val DEFAULT_VALUE = 0
	}

	val inputLayout: ViewGroup
	val error: MaterialTextView
	val countryCodeView: MaterialTextView

	val editText: EditText
	val acceptButton: AppCompatImageView

	val countrySelector: SelectCountryWidget
	val countryIcon: ImageView
	val countryExpandMoreIcon: ImageView

	/**
	 * Raw concatenation of the code view and the typed text, formatting characters included.
	 */
	private val fullPhone: String
		get() {
			return countryCodeView.text.toString() + editText.text.toString()
		}

	/**
	 * Called with the selector's visibility once a show or hide animation finishes: true after
	 * opening, false after closing.
	 */
	var countryVisibilityListener: ((Boolean) -> Unit)? = null
	/**
	 * Checked by the country-selection loop and by the watchers from
	 * addFullPhoneAndCodeTextChangedListener; setTextNoListener sets it only for the length of its
	 * own setText call.
	 */
	var suppressTextChanges: Boolean = false

	/**
	 * Returns the phone number, including the country code and
	 * cleared of all characters except for digits and +
	 */
	val fullPhoneCleaned: String
		get() = fullPhone.replace(Regex("[^\\d+]"), "")

	val countryCode: String
		get() = countryCodeView.text.toString()

	/**
	 * Read by setBgResource to choose between error and normal backgrounds; setError and
	 * setSuccess keep it updated.
	 */
	var hasError: Boolean = false

	val showAcceptButton: Boolean
		get() = acceptButton.visibility == View.VISIBLE

	val text: String
		get() = editText.text.toString()
	/**
	 * Listeners stored here are called on each country selection; their text-change watchers are
	 * attached separately in addFullPhoneAndCodeTextChangedListener.
	 */
	val fullPhoneListeners = mutableListOf<(String) -> Unit>()

	/**
	 * Created lazily on the first country selection and reused afterwards, so only one instance is
	 * ever attached to editText.
	 */
	private var internationalTextWatcher: InternationalPhoneTextWatcher? = null

	init {
		inflate(context, R.layout.component_phone_labeled_input, this)

		inputLayout = findViewById(R.id.input_layout) // pill + bottom input
		error = findViewById(R.id.error)
		countryCodeView = findViewById(R.id.country_code)
		editText = findViewById(R.id.input)
		acceptButton = findViewById(R.id.acceptPhone)
		setShowAcceptButton(false)

		countrySelector = findViewById(R.id.countrySelector)
		countryIcon = findViewById(R.id.countryIcon)
		countrySelector.selectedListener = (object : SelectCountryWidget.OnItemSelected {
			override fun onItemSelected(item: CountryItem) {
				setCountryCode(item.phoneCode)
				// The first selection adds the watcher, and later ones only call setCountry, so
				// repeated selections never stack watchers.
				if (internationalTextWatcher == null) {
					internationalTextWatcher =
						InternationalPhoneTextWatcher(context, item.countryIsoCode, item.phoneCode.toInt())
					editText.addTextChangedListener(internationalTextWatcher)
				} else {
					internationalTextWatcher!!.setCountry(item.phoneCode.toInt(), item.countryIsoCode)
				}
				countryIcon.setImageResource(item.flag)
				for (it in fullPhoneListeners) {
					if (!suppressTextChanges) {
						it.invoke(countryCode + editText.text.toString())
					}
				}
				if (countrySelector.isVisible) hideCountrySelector()
			}
		})
		// Caps the selector at 284dp, converted to pixels for the current screen density.
		countrySelector.maxHeight =
			TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 284F, resources.displayMetrics).toInt()

		countryIcon.setOnClickListener {
			toggleCountrySelector()
		}

		countryExpandMoreIcon = findViewById(R.id.countryExpandMore)
		countryExpandMoreIcon.setOnClickListener {
			toggleCountrySelector()
		}

		this.orientation = VERTICAL

		// Reads the hint and IME action; a missing hint becomes empty and a missing IME action
		// defaults to IME_ACTION_NEXT. recycle runs in finally even if reading throws.
		context.theme.obtainStyledAttributes(attributeSet, com.privovik.squireui.R.styleable.PhoneInput, defStyle, 0).apply {
			try {
				// hint and IME options of the phone field
				editText.hint = getString(1) ?: ""
				editText.imeOptions = getInt(3, EditorInfo.IME_ACTION_NEXT)
			} finally {
				recycle()
			}
		}

		// Deferred with post so that focusedChild is read after the focus change has finished, not
		// while it is in progress.
		editText.setOnFocusChangeListener { _, _ ->
			post { setBgResource(focusedChild != null) }
		}

		stateListAnimator =
			AnimatorInflater.loadStateListAnimator(context, R.animator.translationzanimator)
		outlineProvider = ViewOutlineProvider.BOUNDS

		// select default country
		countrySelector.selectDefaultCountry(null)
	}

	/**
	 * When focused, the whole view gets the active (or error-active) background, and the inner
	 * layout gets the bottom background only while the selector is open. When unfocused, only the
	 * inner layout's background changes.
	 */
	private fun setBgResource(gainFocus: Boolean) {
		if (this.hasError) {
			if (gainFocus) {
				this.setBackgroundResource(R.drawable.background_input_rounded_error_active)
				if (this.countrySelector.isVisible) {
					this.inputLayout.setBackgroundResource(R.drawable.background_input_bottom)
				} else {
					this.inputLayout.setBackgroundResource(0)
				}
			} else {
				this.inputLayout.setBackgroundResource(R.drawable.background_input_rounded_error)
			}
		} else {
			if (gainFocus) {
				this.setBackgroundResource(R.drawable.background_input_rounded_active)
				if (this.countrySelector.isVisible) {
					this.inputLayout.setBackgroundResource(R.drawable.background_input_bottom)
				} else {
					this.inputLayout.setBackgroundResource(0)
				}
			} else {
				this.inputLayout.setBackgroundResource(R.drawable.background_input_rounded)
			}
		}
	}

	/**
	 * Adds a leading plus when it is missing: "44" becomes "+44", and "+44" is kept as it is.
	 */
	fun setCountryCode(value: String) {
		countryCodeView.text = if (value.startsWith("+")) value else "+$value"
	}

	/**
	 * Example: with code "+1" and typed "555", the listener receives "+1555". The same listener is
	 * also called from the country-selection loop, so a code change is reported too.
	 */
	fun addFullPhoneAndCodeTextChangedListener(listener: (String) -> Unit) {
		fullPhoneListeners.add(listener)
		val phoneAndCodeListener = object : AfterTextChangeListener {
			override fun afterTextChange(text: String) {
				listener(countryCode + text)
			}
		}
		editText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				if (!suppressTextChanges) {
					phoneAndCodeListener.afterTextChange(s.toString())
				}
			}
		})
	}

	/**
	 * TYPE_NULL stops the field from taking keyboard input, and setInteractive also removes
	 * clickability and focusability from the field, code and icons.
	 */
	fun setInputEnabled(value: Boolean) {
		when (value) {
			true -> {
				editText.inputType = InputType.TYPE_CLASS_PHONE
				setInteractive(true)
			}
			else -> {
				editText.inputType = InputType.TYPE_NULL
				setInteractive(false)
			}
		}
		inputLayout.isEnabled = value
	}

	fun setInteractive(interactive: Boolean) {
		editText.isClickable = interactive
		editText.isFocusable = interactive
		editText.isFocusableInTouchMode = interactive

		countryCodeView.isClickable = interactive
		countryExpandMoreIcon.isClickable = interactive

		countryCodeView.isFocusable = interactive
		countryIcon.isClickable = interactive
		countryIcon.isFocusable = interactive
		countryExpandMoreIcon.isFocusable = interactive

		setClickable(interactive)
		isFocusable = interactive
		isFocusableInTouchMode = interactive
	}

	/**
	 * The view is hidden and focus moves back to the number only after minimize's callback, so the
	 * listener receives false. The arrow rotates back from the -180 set when opening.
	 */
	fun hideCountrySelector() {
		countrySelector.minimize {
			countrySelector.isVisible = false
			editText.requestFocus()
			countryVisibilityListener?.invoke(countrySelector.isVisible)
		}
		countryExpandMoreIcon.animate().rotation(0f).start()
		inputLayout.setBackgroundResource(0)
		acceptButton.setBackgroundResource(R.drawable.background_proceed_action)

		this.isSelected = false
	}

	/**
	 * The selector is made visible before its height animation starts. Once the animation
	 * finishes, its search field takes focus and the listener receives true.
	 */
	fun toggleCountrySelector() {
		if (countrySelector.isVisible) {
			hideCountrySelector()
		} else {
			editText.requestFocus()
			countrySelector.apply {
				isVisible = true
				animateHeight(true) {
					search.requestFocus()
					countryVisibilityListener?.invoke(countrySelector.isVisible)
				}
			}
			acceptButton.setBackgroundResource(R.drawable.background_proceed_action_expanded)
			inputLayout.setBackgroundResource(R.drawable.background_input_bottom)
			countryExpandMoreIcon.animate().rotation(-180f).start()

			this.isSelected = true
		}
	}

	/**
	 * A null message clears the error state; any non-null message, even an empty one, sets it. The
	 * background is refreshed for the current focus.
	 */
	fun setError(message: String?) {
		val hasError = (message != null)
		this.hasError = hasError
		setBgResource(this.focusedChild != null)
		error.apply {
			setTextColor(resolveColorAttribute(R.attr.colorError, this@PhoneInput.context))
			text = message
		}
	}

	/**
	 * Sets the country code color for the active or inactive state
	 */
	fun setStateTextColorActive(active: Boolean) {
		val res = if (active) R.attr.squireColorPrimaryLabel else R.attr.squireColorSecondaryLabel
		countryCodeView.setTextColor(resolveColorAttribute(res, context))
	}

	/**
	 * Always clears the error state and shows the message in the success color, reusing the same
	 * text view as errors.
	 */
	fun setSuccess(message: String?) {
		hasError = false
		setBgResource(this.focusedChild != null)
		error.apply {
			setTextColor(resolveColorAttribute(R.attr.squireColorSuccess, this@PhoneInput.context))
			text = message
		}
	}

	fun setShowAcceptButton(vis: Boolean) {
		acceptButton.visibility = if (vis) VISIBLE else GONE
	}

	@Suppress("NOTHING_TO_INLINE")
	inline fun setText(text: String?) {
		editText.setText(text)
	}

	/**
	 * Keeps the cursor position clamped to the new length. For example, a cursor at 8 with new
	 * text "123" moves to 3, and null text puts it at 0.
	 */
	@Suppress("NOTHING_TO_INLINE")
	inline fun setTextNoListener(text: String?) {
		suppressTextChanges = true
		val cursor = editText.selectionStart
		setText(text)
		editText.setSelection(min(cursor, text?.length ?: 0))
		suppressTextChanges = false
	}
}
