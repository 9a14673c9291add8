/*
 * A three-column GridLayout that inflates a number pad layout and wires its ten digit keys and its
 * delete key. Each digit key gets its own NumberKeyClickListener, built from the keyboard, the
 * key's view and the digit it stands for. The delete key calls onDelete on the onClick callback
 * directly, so nothing happens while onClick is null. setEnabled also replaces the keyboard's
 * touch listener with a KeyboardTouchListener built from the new state.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.TextView
import com.privovik.squirecutzconnect.R

class NumberKeyboard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int =0,
): GridLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // The column count and orientation are set before inflating, so the inflated keys fill the
        // grid row by row, three per row.
        columnCount = 3
        orientation = HORIZONTAL
        // Inflating with this as root attaches the layout's keys to this grid, and the id lookups
        // below depend on those ids being in that layout.
        inflate(context, R.layout.widget_number_keyboard, this)

        // Each key's listener gets its own view and the digit it stands for, and the digit follows
        // the number in the id, from 0 to 9.
        val number0: TextView = findViewById(R.id.number0)
        number0.setOnClickListener(NumberKeyClickListener(this, number0, 0))
        val number1: TextView = findViewById(R.id.number1)
        number1.setOnClickListener(NumberKeyClickListener(this, number1, 1))
        val number2: TextView = findViewById(R.id.number2)
        number2.setOnClickListener(NumberKeyClickListener(this, number2, 2))
        val number3: TextView = findViewById(R.id.number3)
        number3.setOnClickListener(NumberKeyClickListener(this, number3, 3))
        val number4: TextView = findViewById(R.id.number4)
        number4.setOnClickListener(NumberKeyClickListener(this, number4, 4))
        val number5: TextView = findViewById(R.id.number5)
        number5.setOnClickListener(NumberKeyClickListener(this, number5, 5))
        val number6: TextView = findViewById(R.id.number6)
        number6.setOnClickListener(NumberKeyClickListener(this, number6, 6))
        val number7: TextView = findViewById(R.id.number7)
        number7.setOnClickListener(NumberKeyClickListener(this, number7, 7))
        val number8: TextView = findViewById(R.id.number8)
        number8.setOnClickListener(NumberKeyClickListener(this, number8, 8))
        val number9: TextView = findViewById(R.id.number9)
        number9.setOnClickListener(NumberKeyClickListener(this, number9, 9))
        val deleteKey: TextView = findViewById(R.id.numberDelete)
        // The delete key reports onDelete (WidgetClickListener kind 0 did the same).
        deleteKey.setOnClickListener { onClick?.onDelete() }
    }

    @JvmField
    var onClick: OnNumberInput? = null
    /**
     * Every call installs a new touch listener in place of the previous one, whichever state is
     * passed.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setOnTouchListener(KeyboardTouchListener(enabled))
    }


    /**
     * A digit key reports onNumber(digit), the delete key onDelete.
     */
    interface OnNumberInput {
        fun onNumber(number: Int)
        fun onDelete()
        fun onClear()
    }
}
