/*
 * Maps an input through a TimeInterpolator separately within each span between consecutive
 * key-frame fractions, scaling that result back into the span.
 */
package com.privovik.squireui.animations.interpolators

import android.animation.TimeInterpolator
import android.view.animation.Interpolator

/**
 * Allows controlling acceleration at specific fraction points
 */
class KeyFrameInterpolator(
    private val interpolator: TimeInterpolator,
    vararg fractions: Float
) :
    Interpolator {

    private var myKeyFrames = fractions

    companion object {}

    override fun getInterpolation(input: Float): Float {
        val keyFrames = myKeyFrames
        if (keyFrames.size > 1) {
            val last = keyFrames.size - 1
            for (i in 0 until last) {
                val start = keyFrames[i]
                val end = keyFrames[i + 1]
                val sectionWidth = (end - start)
                // A boundary input matches the earlier section first; with frames 0, 0.5, 1 and
                // input 0.25, f is 0.5 and the output is 0.5 × interpolation(0.5).
                if (input in start..end) {
                    val f = (input - start) / sectionWidth
                    return start + sectionWidth * interpolator.getInterpolation(f)
                }
            }
        }
        // Reached with fewer than two key frames or an input outside every section.
        return interpolator.getInterpolation(input)
    }
}
