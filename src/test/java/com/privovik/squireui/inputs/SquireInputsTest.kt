/*
 * Exercises the kit's input widgets in a Robolectric activity: phone formatting and country code,
 * error and focus states with the keyboard's Next action, and the text callbacks of email and
 * multiline list rows. The row tests share typeIntoRow, which puts one item into a
 * SquireRecyclerView, waits for the diff to land, lays out so the row view exists, and only then
 * types into it. The last test calls InternationalPhoneTextWatcher.formatNumber directly, with no
 * view at all.
 */
package com.privovik.squireui.inputs

import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.awaitMain
import com.privovik.squireui.databinding.ComponentItemInputEmailBinding
import com.privovik.squireui.databinding.ComponentItemInputMultilineBinding
import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import com.privovik.squireui.layOut
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squireui.list.delegates.inputs.EmailInputListItem
import com.privovik.squireui.list.delegates.inputs.EmailInputTextBinder
import com.privovik.squireui.list.delegates.inputs.MultilineInputListItem
import com.privovik.squireui.list.delegates.inputs.MultilineTextWatcherSetup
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

        // Setting the field's text runs the widget's phone handling as if the digits were typed.
        // With country US the field should read 202-555-0123 and the country code view +1. The
        // listener should get the code joined to the formatted text.
        field.text = "2025550123"

        assertEquals("202-555-0123", field.text.toString())
        assertEquals("+1", phone.findViewById<TextView>(R.id.countryCodeText).text.toString())
        assertEquals("+1202-555-0123", reported?.first)
        // The parsed number keeps only the national digits, as a Long without the country code.
        assertEquals(2025550123L, phone.getInputValue()?.nationalNumber)
    }

    @Test
    fun errorIsShownThenClearedAndTheKeyboardActionMovesFocus() {
        lateinit var first: SquireTextInput
        lateinit var second: SquireTextInput
        showInActivity { activity ->
            first = ComponentItemInputTextBinding.inflate(activity.layoutInflater).root
            // IME_ACTION_NEXT on the first field is what lets onEditorAction below move focus on
            // to the second input.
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

        // Focus is taken before the error is cleared, so the state after setError(null) is
        // expected to be Focused rather than Idle.
        first.requestInputFocus()
        first.setError(null)
        assertEquals(View.GONE, error.visibility)
        assertEquals(SquireInput.State.Focused, first.state)

        // The state follows focus: the field that loses it is expected back at Idle, and the one
        // that gains it at Focused.
        first.input.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertTrue(second.input.hasFocus())
        assertFalse(first.hasInputFocus())
        assertEquals(SquireInput.State.Idle, first.state)
        assertEquals(SquireInput.State.Focused, second.state)
    }

    private fun typeIntoRow(delegate: AdapterDelegate<*>, item: SquireListItem, text: String) {
        val (activity, list) = showInActivity { SquireRecyclerView(it).apply { setDelegates(delegate) } }
        list.setItems(listOf(item))
        // setItems diffs off the main thread, so the row exists only after awaitMain sees one
        // item; layOut then creates and attaches its view as child 0.
        awaitMain { list.adapter.itemCount == 1 }
        layOut(activity)
        (list.getChildAt(0) as SquireTextInput).input.setText(text)
    }

    @Test
    fun anEmailRowReportsWhatIsTyped() {
        var reported: Pair<String?, String?>? = null
        val delegate = adapterDelegateViewBinding<EmailInputListItem, Any, ComponentItemInputEmailBinding>(
            { inflater, parent -> ComponentItemInputEmailBinding.inflate(inflater, parent, false) },
            block = EmailInputTextBinder { id, text -> reported = id to text })
        typeIntoRow(delegate, EmailInputListItem("email", title = Text.PlainText("Email"), hint = Text.PlainText("Email")), "a@b.co")
        assertEquals("email" to "a@b.co", reported)
    }

    @Test
    fun aMultilineRowReportsWhatIsTyped() {
        var reported: Pair<String, String?>? = null
        val delegate = adapterDelegateViewBinding<MultilineInputListItem, Any, ComponentItemInputMultilineBinding>(
            { inflater, parent -> ComponentItemInputMultilineBinding.inflate(inflater, parent, false) },
            block = MultilineTextWatcherSetup { id, text -> reported = id to text })
        typeIntoRow(delegate, MultilineInputListItem(Text.PlainText("Notes"), Text.PlainText("Notes"), id = "notes", decorations = emptyList()), "Short fade")
        assertEquals("notes" to "Short fade", reported)
    }

    @Test
    fun phoneFormattingFollowsTheCountryAndSkipsALeadingZero() {
        // The watcher starts with country US and code 1; setCountry switches both, and the GB
        // number below is expected grouped with a space as 7700 900123.
        val watcher = InternationalPhoneTextWatcher(null, "US", 1)
        assertEquals("202-555-0123", watcher.formatNumber("2025550123"))
        // A partial number is expected to be formatted as far as its digits go, here 202-555.
        assertEquals("202-555", watcher.formatNumber("202555"))

        watcher.setCountry(44, "GB")
        assertEquals("7700 900123", watcher.formatNumber("7700900123"))

        // a national number starting with 0 is formatted without the country code in front
        val national = InternationalPhoneTextWatcher(null, "GB", 44, false)
        assertEquals("07700 900123", national.formatNumber("07700900123"))
    }
}
