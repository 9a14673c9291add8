/*
 * Builds the styled title and address text for a search result row. API-provided text is
 * HTML-styled through SpanHelper, and plain names or addresses are the fallback.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search

import android.text.SpannableString
import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.shops.Address
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.SpanHelper.Companion.toStyledText

// Falls back to the result's (or its shop's) address as plain text
fun SearchResult.addressSpannable(spanHelper: SpanHelper): SpannableString {
    // Only address-type results with non-empty text use styled text; every other case takes the
    // plain address.
    if (type == SearchResult.Type.ADDRESS) {
        val text: String? = text
        if (!text.isNullOrEmpty()) {
            return spanHelper.toStyledText(text)
        }
    }
    // The result's own address wins over its shop's address, and the string falls back to empty
    // when neither exists.
    val address: Address? = address ?: shopResult?.address
    return SpannableString.valueOf(address?.toString().orEmpty())
}

fun SearchResult.titleSpannable(spanHelper: SpanHelper, name: String?): SpannableString {
    val text: String? = text
    // Any non-null text, even an empty one, is styled in preference to the name.
    return if (text != null) {
        spanHelper.toStyledText(text)
    } else {
        SpannableString.valueOf(name.orEmpty())
    }
}
