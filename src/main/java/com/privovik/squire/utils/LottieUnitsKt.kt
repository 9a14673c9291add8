/*
 * Tints a whole Lottie animation with one color resolved against the view's context.
 */
@file:JvmName("LottieUnitsKt")

package com.privovik.squire.utils

import android.graphics.ColorFilter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.privovik.resources.Color

fun LottieAnimationView.applyColorFilter(color: Color) {
    val colorInt = color.resolve(context)
    // The "**" key path matches every layer, so each color element gets this filter.
    this.addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        LottieValueCallback<ColorFilter>(SimpleColorFilter(colorInt))
    )
}
