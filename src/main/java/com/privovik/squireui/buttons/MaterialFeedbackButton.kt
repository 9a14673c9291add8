package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.button.MaterialButton

/**
 * A `MaterialButton` adds feedback for the button’s touched and non touched state.
 *
 * When the button is touched the button’s alpha is set to 0.5f and on release or cancel it’s
 * set back to 1.0f.
 */
class MaterialFeedbackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> alpha = 0.5f
            // ACTION_CANCEL also restores alpha, so a gesture taken over by a parent doesn't leave
            // the button dimmed.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> alpha = 1f
        }
        // The superclass result is kept so clicks and ripple still work.
        return super.onTouchEvent(event)
    }

}
