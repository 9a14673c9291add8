/*
 * A FrameLayout on a rounded background that stacks a centered icon and a centered processing
 * indicator; setState switches between them.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.indicators.ProcessingIndicator

/**
 * A round button showing an icon, or a spinner while it is processing.
 */
class CircleIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { Idle, Processing }

    /**
     * The button's own attrs are also passed to the ImageView, so attributes set on the button in
     * XML are read by the ImageView too.
     */
    val icon = ImageView(context, attrs)
    private val processing = ProcessingIndicator(context)

    init {
        setBackgroundResource(R.drawable.background_rounded_icon_bg_12)
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The indicator is added after the icon, so it draws above it.
        addView(processing, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        isClickable = true
    }

    fun setState(state: State) {
        processing.setLoading(state == State.Processing)
        // Setting the icon invisible rather than gone keeps its space, so the button keeps its
        // size while the spinner shows. Processing also disables the view.
        icon.isInvisible = state == State.Processing
        isEnabled = state == State.Idle
    }
}
