package com.privovik.squireui.widgets.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Click listener for [SquireSearchInput]: kind 0 focuses the input and shows the keyboard, any other kind clears
 * the text.
 */
class InputClickListener(
    private val target: SquireSearchInput,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Focusing fires the input's focus listener, which swaps the start icon to the clear
            // icon.
            0 -> target.editText.run {
                requestFocus()
                // Puts the cursor after the last character; null text gives position 0.
                setSelection(text?.length ?: 0)
                (target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }

            else -> target.editText.setText("")
        }
    }
}
