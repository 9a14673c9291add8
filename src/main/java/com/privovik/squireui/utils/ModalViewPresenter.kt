package com.privovik.squireui.utils

import android.util.TypedValue
import android.view.View
import com.privovik.squirecutzconnect.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

class ModalViewPresenter(
    internal val content:View,
    internal val background:View,
    internal val startAction: (() -> Unit)? = null,
    endAction: (() -> Unit)? = null
) : ModalView {

    /**
     * Status bar colours go from systemGray6 to the scrim while the panel is shown. hideColors
     * holds the same pair reversed.
     */
    internal val colors = AnimatedColor(
        content.context.resolveColor(R.color.systemGray6),
        content.context.resolveColor(R.color.backgroundScrimNoAlpha)
    )

    // status bar colours for the reverse transition
    internal val hideColors = AnimatedColor(
        content.context.resolveColor(R.color.backgroundScrimNoAlpha),
        content.context.resolveColor(R.color.systemGray6)
    )

    /**
     * The theme attribute's raw integer data is used as the duration in milliseconds.
     */
    private val defaultAnimationDuration:Long by lazy {
        //  How long the panel takes to expand
        val durationTypedValue = TypedValue()
        content.context.theme.resolveAttribute(R.attr.squireAnimDefaultDuration, durationTypedValue, true)
        durationTypedValue.data.toLong()
    }

    // compute the animation duration based on how much of the screen the panel takes up
    internal val animationDuration:Long by lazy {
        // This is computed lazily once and cached, so a read before layout sees zero heights and
        // keeps proportion 1. Example with 300ms: a half-height panel gets 150, raised to the 200
        // minimum. Full height gives 300, and the cap is 450.
        val mParentHeight = (content.parent as? View)?.height
        val mHeight = content.height
        //  How tall the view is, compared to how tall the parent is.
        //  (For intuitive reasons, less of the screen animates faster)
        val proportion = if (mParentHeight != null && mParentHeight != 0 && mHeight != 0) {
            mHeight.toFloat() / mParentHeight
        } else 1.0f;


        //  Longest duration allowed
        val maxDuration = (defaultAnimationDuration * 1.5f).roundToLong()

        //  Smallest duration allowed, always 2/3 a normal duration
        val minDuration = (defaultAnimationDuration / 1.5f).roundToLong()

        //  The duration scaled according to which proportion of the view is visible.
        //  i.e. how much of the screen the view covers
        val middleDuration = max(
            (defaultAnimationDuration * proportion).roundToLong(),
            minDuration)

        //  Either return a short animation for small panels, or a long animation for large panels
        min(maxDuration, middleDuration)
    }

}
