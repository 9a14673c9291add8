package com.privovik.squireui.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.inputmethod.InputMethodManager

/**
 * Listener for views to hide the soft keyboard when touched.
 */
class HideKeyboardOnTouchListener(context: Context) : OnTouchListener {

    private val inputMethodManager: InputMethodManager = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    /**
     * The keyboard is hidden only on ACTION_DOWN and only while an editor accepts text. Returning
     * false lets the touch still reach the view's normal handling.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Hide the keyboard as soon as the view is touched
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val inputManager = this.inputMethodManager
                if (inputManager.isAcceptingText) {

                    inputManager.hideSoftInputFromWindow(
                        view?.windowToken,
                        0
                    )
                }
            }
        }

        return false
    }
}
