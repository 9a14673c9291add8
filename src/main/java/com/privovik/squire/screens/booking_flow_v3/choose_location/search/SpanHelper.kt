/*
 * Converts HTML-marked text into a SpannableString and tints its style spans with a configurable
 * colour.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.applyColorToStyleSpans
import javax.inject.Inject

class SpanHelper @Inject constructor() {
    /**
     * Starts black until a caller assigns it; LocationSearchMapper sets the link colour during
     * construction.
     */
    var color: Int = Color.BLACK

    companion object {
        fun SpanHelper.toStyledText(text: String): SpannableString {
            val color: Int = color
            // The legacy HTML mode parses tags such as bold before the colour is applied to the
            // resulting style spans.
            val superscript: Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

            return superscript.applyColorToStyleSpans(color = color)
        }
    }
}
