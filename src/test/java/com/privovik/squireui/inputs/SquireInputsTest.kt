package com.privovik.squireui.inputs

import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import com.privovik.squireui.showInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquireInputsTest {

    @Test
    fun phoneInputFormatsTheNumberAsItIsTyped() {
        var reported: Pair<String, PhoneNumber?>? = null
        val (_, phone) = showInActivity {
            ComponentItemInputPhoneBinding.inflate(it.layoutInflater).root.apply {
                defaultCountryIsoCode = "US"
                onPhoneChangeListener = { text, number -> reported = text to number }
            }
        }
        val field = phone.focusableView as TextView

        field.text = "2025550123"

        assertEquals("202-555-0123", field.text.toString())
        assertEquals("+1", phone.findViewById<TextView>(R.id.countryCodeText).text.toString())
        assertEquals("+1202-555-0123", reported?.first)
        assertEquals(2025550123L, phone.getInputValue()?.nationalNumber)
    }

    @Test
    fun errorIsShownThenClearedAndTheKeyboardActionMovesFocus() {
        lateinit var first: SquireTextInput
        lateinit var second: SquireTextInput
        showInActivity { activity ->
            first = ComponentItemInputTextBinding.inflate(activity.layoutInflater).root
            first.input.imeOptions = EditorInfo.IME_ACTION_NEXT
            second = ComponentItemInputTextBinding.inflate(activity.layoutInflater).root
            LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(first)
                addView(second)
            }
        }
        val error = first.findViewById<TextView>(R.id.error)

        first.setError("Enter your name")
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Enter your name", error.text.toString())
        assertTrue(first.state is SquireInput.State.Error)

        first.requestInputFocus()
        first.setError(null)
        assertEquals(View.GONE, error.visibility)
        assertEquals(SquireInput.State.Focused, first.state)

        first.input.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertTrue(second.input.hasFocus())
        assertFalse(first.hasInputFocus())
        assertEquals(SquireInput.State.Idle, first.state)
        assertEquals(SquireInput.State.Focused, second.state)
    }

    @Test
    fun phoneFormattingFollowsTheCountryAndSkipsALeadingZero() {
        val watcher = InternationalPhoneTextWatcher(null, "US", 1)
        assertEquals("202-555-0123", watcher.formatNumber("2025550123"))
        assertEquals("202-555", watcher.formatNumber("202555"))

        watcher.setCountry(44, "GB")
        assertEquals("7700 900123", watcher.formatNumber("7700900123"))

        // a national number starting with 0 is formatted without the country code in front
        val national = InternationalPhoneTextWatcher(null, "GB", 44, false)
        assertEquals("07700 900123", national.formatNumber("07700900123"))
    }
}
