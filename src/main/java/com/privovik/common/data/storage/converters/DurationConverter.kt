/*
 * Reads turn stored minutes back into a Duration, and writes truncate. For example, 90 seconds is
 * stored as 1 and read back as 60 seconds.
 */
package com.privovik.common.data.storage.converters

import androidx.room.TypeConverter
import java.time.Duration

/** Stores a duration as whole minutes. */
class DurationConverter {
    @TypeConverter
    fun toDuration(minutes: Long?): Duration? = minutes?.let(Duration::ofMinutes)

    companion object {
        // JvmStatic makes the writer a static method.
        @JvmStatic
        @TypeConverter
        fun fromDuration(duration: Duration?): Long? = duration?.toMinutes()
    }
}
