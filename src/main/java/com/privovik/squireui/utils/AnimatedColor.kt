package com.privovik.squireui.utils

import android.graphics.Color

/**
 * The two ends of a colour transition, with their HSV forms and a scratch array for the colour in
 * between.
 */
internal class AnimatedColor(val startColor: Int, val endColor: Int) {
    val startHsv = FloatArray(3).also { Color.colorToHSV(startColor, it) }
    val endHsv = FloatArray(3).also { Color.colorToHSV(endColor, it) }
    val currentHsv = FloatArray(3)
}
