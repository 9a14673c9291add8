/*
 * Copies a Spanned text and adds a foreground color over every range that has a StyleSpan. The
 * original spans, including the styles, stay in the copy.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

fun Spanned.applyColorToStyleSpans(@ColorInt color: Int): SpannableString {
    return SpannableString(this).apply {
        // A StyleSpan covering 2..5 gets a color span over chars 2–4; EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge uncolored.
        getSpans(0, length, StyleSpan::class.java).forEach {
            val spanStart = getSpanStart(it)
            val spanEnd = getSpanEnd(it)
            setSpan(ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
