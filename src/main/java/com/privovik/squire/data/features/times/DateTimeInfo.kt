package com.privovik.squire.data.features.times

import java.time.LocalDateTime

/**
 * The next free time, in the shop's zone; for a shop also the barber who has it.
 */
sealed class DateTimeInfo {
    abstract val dateTime: LocalDateTime

    data class BarberDateTimeInfo(override val dateTime: LocalDateTime) : DateTimeInfo()

    data class ShopDateTimeInfo(override val dateTime: LocalDateTime, val barberId: String) : DateTimeInfo()
}
