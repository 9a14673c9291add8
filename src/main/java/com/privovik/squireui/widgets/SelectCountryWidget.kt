/*
 * Shows a vertical country picker: a search field on top and a height-capped list of a fixed set
 * of countries below, each with a flag, dialing code and ISO code. Typing in the search field
 * feeds the adapter's filter. Tapping a row or calling one of the select methods forwards the
 * country to selectedListener; the widget itself stores no current selection. Construction picks a
 * default country from the SIM, the network or the locale. animateHeight and minimize expand or
 * collapse the whole widget by driving its layout height, and minimize also resets the search
 * text.
 */
package com.privovik.squireui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.updateText
import timber.log.Timber

class SelectCountryWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Callback through which both list taps and programmatic selection report the chosen country.
     */
    interface OnItemSelected {
        fun onItemSelected(item: CountryItem)
    }

    interface OnSearchChanged

    /**
     * Order matters: lookups take the first match, so dialing code 1 resolves to USA rather than
     * Canada.
     */
    private val countries = listOf(
        CountryItem(R.drawable.flag_united_states_of_america, "1", "USA", "US"),
        CountryItem(R.drawable.flag_argentina, "54", "Argentina", "AR"),
        CountryItem(R.drawable.flag_australia, "61", "Australia", "AU"),
        CountryItem(R.drawable.flag_brazil, "55", "Brazil", "BR"),
        CountryItem(R.drawable.flag_canada, "1", "Canada", "CA"),
        CountryItem(R.drawable.flag_china, "86", "China", "CN"),
        CountryItem(R.drawable.flag_denmark, "45", "Denmark", "DK"),
        CountryItem(R.drawable.flag_france, "33", "France", "FR"),
        CountryItem(R.drawable.flag_germany, "49", "Germany", "DE"),
        CountryItem(R.drawable.flag_ghana, "233", "Ghana", "GH"),
        CountryItem(R.drawable.flag_gibraltar, "350", "Gibraltar", "GI"),
        CountryItem(R.drawable.flag_ireland, "353", "Ireland", "IE"),
        CountryItem(R.drawable.flag_italy, "39", "Italy", "IT"),
        CountryItem(R.drawable.flag_japan, "81", "Japan", "JP"),
        CountryItem(R.drawable.flag_lebanon, "961", "Lebanon", "LB"),
        CountryItem(R.drawable.flag_malta, "356", "Malta", "MT"),
        CountryItem(R.drawable.flag_mexico, "52", "Mexico", "MX"),
        CountryItem(R.drawable.flag_netherlands, "31", "Netherlands", "NL"),
        CountryItem(R.drawable.flag_new_zealand, "64", "New Zealand", "NZ"),
        CountryItem(R.drawable.flag_russian_federation, "7", "Russia", "RU"),
        CountryItem(R.drawable.flag_spain, "34", "Spain", "ES"),
        CountryItem(R.drawable.flag_sweden, "46", "Sweden", "SE"),
        CountryItem(R.drawable.flag_switzerland, "41", "Switzerland", "CH"),
        CountryItem(R.drawable.flag_ukraine, "380", "Ukraine", "UA"),
        CountryItem(R.drawable.flag_united_kingdom, "44", "United Kingdom", "GB")
    )

    /**
     * Receives every selection; the adapter's callback reads it at tap time, so assigning it after
     * construction still takes effect for taps.
     */
    var selectedListener: SelectCountryWidget.OnItemSelected? = null

    /**
     * Declared before recyclerView so its initializer adds it to the layout first, which keeps the
     * search field above the list; the same 16dp value serves as padding and icon spacing.
     */
    val search: TextView = AppCompatEditText(context).apply {
        background = null
        setSingleLine()
        setHint(R.string.select_country_search_hint)
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_search, ZERO, ZERO, ZERO
        )
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, this@SelectCountryWidget.resources.displayMetrics
        ).toInt()
        compoundDrawablePadding = padding
        setPadding(padding, padding, padding, padding)
        this@SelectCountryWidget.addView(this)
    }

    /**
     * Builds the list with 1dp spacing between rows, fills it with every country, adds it below
     * the search field and wires search edits to the adapter's filter, which relies on search
     * being initialized already.
     */
    private val recyclerView = ConstrainedHeightRecyclerView(context, attrs, defStyleAttr).apply adapter@{
        id = NO_ID
        layoutManager = LinearLayoutManager(context)
        val spaceDecoration = GridSpaceItemDecoration(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, this@SelectCountryWidget.resources.displayMetrics
            ).toInt()
        )
        addItemDecoration(spaceDecoration)
        val adapter = CountryCodesAdapter(object : OnItemSelected {
            override fun onItemSelected(item: CountryItem) {
                selectedListener?.onItemSelected(item)
            }
        })
        this@adapter.adapter = adapter
        adapter.submitCountries(countries)

        this@SelectCountryWidget.addView(this)

        this@SelectCountryWidget.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Runs after each edit, so the filter always sees the whole current text.
                adapter.filter.filter(editable)
            }
        })
    }

    /**
     * Runs after the property initializers, so both child views already exist when the orientation
     * is set.
     */
    init {
        orientation = VERTICAL
        selectDefaultCountry(null)
    }

    /**
     * Uses the given ISO code, or else tries the SIM country, then the network country, then the
     * first configured locale, moving on whenever a source is empty or throws. If no code matches
     * the list, US is selected. For example a SIM reporting "de" matches Germany because the
     * lookup ignores case, while a code absent from the list falls back to US.
     */
    fun selectDefaultCountry(countryIsoCode: String? = null) {
        val iso = countryIsoCode ?: run {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            var default: String? = null
            try {
                // A missing TelephonyManager makes the !! throw; the catch logs it and the next
                // source is tried.
                default = manager!!.simCountryIso
            } catch (exception: Exception) {
                Timber.e(exception)
            }
            if (default.isNullOrEmpty()) {
                try {
                    default = manager!!.networkCountryIso
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }
            if (default.isNullOrEmpty()) {
                try {
                    default = context.resources.configuration.locales.get(ZERO).country
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }
            default
        }
        var selected = false
        if (iso != null) {
            selected = selectByIsoCode(iso)
        }
        if (!selected) selectByIsoCode("US")
    }

    /**
     * Returns false and notifies nobody when the code is not in the list.
     */
    fun selectByIsoCode(countryIsoCode: String): Boolean {
        val country = countries.firstOrNull { it.countryIsoCode.equals(countryIsoCode, ignoreCase = true) }
            ?: return false
        selectedListener?.onItemSelected(country)
        return true
    }

    /**
     * Strips every plus sign, so "+44" and "44" both pick United Kingdom; a code not in the list
     * is ignored without notice.
     */
    fun selectByPhoneCode(phoneCode: String) {
        val phoneNumberCode = phoneCode.replace("+", "")
        val item = countries.firstOrNull { phoneNumberCode == it.phoneCode }
        item?.let { selectedListener?.onItemSelected(it) }
    }

    /**
     * One entry per country in list order, so a shared code such as 1 appears more than once.
     */
    fun getAllPossiblePrefixes(): List<String> {
        return countries.map { it.phoneCode }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Asks ancestors not to take over this gesture, so scrolling inside the list is not
        // captured by a scrolling parent.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Forwarded to the list, which caps its own height; the search field is not counted in it.
     */
    var maxHeight = 0
        set(value) {
            recyclerView.maxHeight = value
            field = value
        }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        recyclerView.setVisibility(visibility)
    }

    /**
     * Animates layoutParams.height from the current height over 300 ms. Expanding measures the
     * widget with an unspecified height, bounded by its current width, to find its natural height;
     * collapsing targets zero. At the end it runs completion and, after an expand, asks the parent
     * to bring the expanded area on screen.
     */
    fun animateHeight(expand: Boolean = false, completion: (() -> Unit)? = null) {
        val targetHeight = if (expand) {
            this.measure(
                MeasureSpec.makeMeasureSpec(this.measuredWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(ZERO, ZERO))
            this.measuredHeight
        } else {
            ZERO
        }
        ValueAnimator.ofInt(this.height, targetHeight).apply {
            duration = 300
            addUpdateListener {
                this@SelectCountryWidget.layoutParams.height = it.animatedValue as Int
                this@SelectCountryWidget.requestLayout()
            }
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    completion?.invoke()
                    if (expand) {
                        this@SelectCountryWidget.requestRectangleOnScreen(Rect(ZERO, ZERO, this@SelectCountryWidget.width, targetHeight + search.measuredHeight), false)
                    }
                }
            })
        }
    }

    /**
     * Collapses to zero height and only then passes an empty string to search.updateText before
     * calling completion.
     */
    fun minimize(completion: (() -> Unit)?) {
        animateHeight(false) {
            search.updateText("")
            completion?.invoke()
        }
    }

    companion object {
        /**
         * Shared zero for offsets, indices and a measure spec mode, where 0 equals
         * MeasureSpec.UNSPECIFIED.
         */
        inline val ZERO: Int get() = 0
    }

}
