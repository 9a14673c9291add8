/*
 * Turns a CalendarEvent into an ACTION_INSERT intent on the calendar events URI and starts it from
 * the activity that CurrentActivityWatcher hands to the block. Text fields are resolved to strings
 * against that activity, and the two dates become epoch milliseconds.
 */
package com.privovik.common.external

import android.content.Intent
import android.provider.CalendarContract
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.resources.Text
import java.time.ZonedDateTime
import javax.inject.Inject

/** Opens the device calendar with a new event filled in. */
class CalendarEventCreator @Inject constructor(private val activityWatcher: CurrentActivityWatcher) {

    /**
     * Only the instant of each date survives: 10:00 at +02:00 and 08:00 UTC give the same
     * millisecond value.
     */
    class CalendarEvent(
        val title: Text,
        val description: Text,
        val location: Text,
        val startDate: ZonedDateTime,
        val endDate: ZonedDateTime,
    )

    /**
     * If no installed app takes the insert intent, startActivity throws ActivityNotFoundException
     * inside the block.
     */
    fun addCalendarEvent(event: CalendarEvent) = activityWatcher.callWithActivity { activity ->
        activity.startActivity(
            Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, event.title.resolveString(activity))
                .putExtra(CalendarContract.Events.DESCRIPTION, event.description.resolveString(activity))
                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.location.resolveString(activity))
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startDate.toInstant().toEpochMilli())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endDate.toInstant().toEpochMilli())
        )
    }
}
