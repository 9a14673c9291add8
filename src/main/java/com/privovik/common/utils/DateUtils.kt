/*
 * Formats dates and durations for display. A LocalDate becomes a short weekday, month and day
 * string. A Duration becomes localizable Text built from hour and minute string resources, joined
 * by a space when both parts are present.
 */
package com.privovik.common.utils

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateUtils {
    fun formatShortDate(date: LocalDate): String {
        // The date is formatted at midnight UTC.
        val formatter = DateTimeFormatter.ofPattern("EEE, MMM. dd")
        val zonedDateTime = ZonedDateTime.of(date.atTime(0, 0), ZoneId.of("UTC"))
        return formatter.format(zonedDateTime)
    }

    fun Duration.formatDurationText(): Text {
        // This keeps only the minutes left over after whole hours, so a 90-minute duration gives
        // 30 here and 1 hour below.
        val minutes = (toMinutes() % 60).toInt()
        val hours = toHours().toInt()

        val hoursText =
            if (hours == 0) {
                null
            } else {
                Text.ResText(R.string.duration_short_hr, listOf(hours))
            }
        val minutesText =
            if (minutes == 0) {
                null
            } else {
                Text.ResText(R.string.duration_short_min, listOf(minutes))
            }

        return when {
            // A zero duration, or one under a minute, shows "0 min" rather than empty text.
            hoursText == null && minutesText == null -> {
                Text.ResText(R.string.duration_short_min, listOf(0))
            }
            // This branch is reached only when minutesText is non-null, because the case where
            // both are null is matched first.
            hoursText == null -> minutesText!!
            minutesText == null -> hoursText
            else ->
                Text.ConcatenatedText(
                    listOf(hoursText, Text.PlainText(" "), minutesText),
                )
        }
    }
}
