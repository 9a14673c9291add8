/*
 * Gives the English ordinal suffix for a day number: 22 gives "nd" and 12 gives "th".
 * Default-locale languages other than English get an empty suffix.
 */
package com.privovik.common.utils

import java.util.Locale

fun getOrdinalSuffix(day: Int): String {
    return if (Locale.getDefault().language != "en") {
        ""
    } else if (11 <= day && day < 14) {
        "th"
    } else {
        when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
}
