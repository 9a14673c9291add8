/*
 * Builds TimeText values from a shop time's hour and minute and passes the numeric format code
 * through unchanged. The compact variant uses code 4 and drops a zero minute.
 */
package com.privovik.common.utils

import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text

import java.time.LocalTime

fun ShopDateTime.toTimeText(format: Int): Text.TimeText = formatTime(LocalTime.of(hour, minute), false, format)

fun ShopDateTime.toCompactTimeText(): Text.TimeText = formatTime(LocalTime.of(hour, minute), true, 4)

fun formatTime(
    time: LocalTime,
    omitMinutesIfZero: Boolean,
    format: Int,
): Text.TimeText {
    // The minute becomes null only when it is zero and omission is requested. For example, 9:00 in
    // the compact form gives hour 9 with a null minute.
    return Text.TimeText(
        hour = time.hour,
        minute = if (time.minute == 0 && omitMinutesIfZero) null else time.minute,
        format = format,
    )
}
