/*
 * Small UI helpers: builds a ColorStateList from state/color pairs, and provides a link span that
 * is drawn without an underline.
 */
package com.privovik.squireui.utils

import android.content.res.ColorStateList
import android.text.TextPaint
import android.text.style.URLSpan

object UiUtils {

    @JvmStatic
    fun createColorStateList(vararg stateColors: Pair<IntArray, Int>): ColorStateList {

        // unzip keeps the pairs in order, so each state set stays at the same index as its color.
        val (states, colors) = stateColors.toList().unzip()

        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }

    class URLSpanNoUnderline(url: String?) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
