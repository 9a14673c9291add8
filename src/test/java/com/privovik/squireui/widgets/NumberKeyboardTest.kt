/*
 * Checks NumberKeyboard's click reporting. A test OnNumberInput set as onClick records each
 * callback as a string. Clicks on the 7, 0 and delete cells must arrive in that order as 7, 0 and
 * delete. The grid is also expected to hold twelve children.
 */
package com.privovik.squireui.widgets

import android.app.Application
import android.widget.TextView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.showInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberKeyboardTest {

    @Test
    fun `keys report their digit, delete reports onDelete`() {
        val (_, keyboard) = showInActivity { NumberKeyboard(it) }
        val reported = mutableListOf<String>()
        keyboard.onClick = object : NumberKeyboard.OnNumberInput {
            override fun onNumber(number: Int) { reported += number.toString() }
            // No clear cell is clicked here, so clear must not appear in the recorded list.
            override fun onDelete() { reported += "delete" }
            override fun onClear() { reported += "clear" }
        }

        assertEquals(12, keyboard.childCount) // 3 x 4 cells: ten digits, an empty cell, delete
        keyboard.findViewById<TextView>(R.id.number7).performClick()
        keyboard.findViewById<TextView>(R.id.number0).performClick()
        keyboard.findViewById<TextView>(R.id.numberDelete).performClick()
        assertEquals(listOf("7", "0", "delete"), reported)
    }
}
