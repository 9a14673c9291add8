package com.privovik.squireui.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

/**
 * A notification strip at the top of the screen: it slides out upwards and hides when
 * [hideRunnable] runs.
 */
class TopNotificationWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val interpolator = AccelerateInterpolator()

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val hideRunnable: Runnable = TopNotificationRunnable(this, 0)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
