/*
 * Turns availability responses from AvailabilityTimesApi into DayInfo and DateTimeInfo values for
 * one barber, a whole shop or a group of guests. Each public method makes one suspend API call and
 * passes a Failure through unchanged. On Success it maps every returned day to a DayType and to
 * lists of times converted into the shop's zone. Days are classified against today in the shop's
 * zone and against a booking horizon of today plus advance-booking days. The next-available
 * lookups turn a missing dateTime into NoNextAvailableTimeException.
 */
package com.privovik.squire.data.features.times

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject

/**
 * Holds no state besides the injected api, so its methods can be called in any order and
 * repeatedly.
 */
class AvailabilityTimesRepository @Inject constructor(
    private val api: AvailabilityTimesApi
) {

    /**
     * Sends the range as ISO dates from LocalDate.toString and the services as one summed
     * duration, so three services of 30, 15 and 10 minutes are requested as 55.
     */
    suspend fun getBarberAvailability(
        barber: Barber,
        shop: Shop,
        services: List<Service>,
        startDate: LocalDate,
        endDate: LocalDate
    ): Try<List<DayInfo.SingleAppointmentDayInfo>> = when (val result = api.getBarberAvailability(
        barber.id, startDate.toString(), endDate.toString(), services.toRequestDuration()
    )) {
        is Try.Success -> {
            val days = result.value
            // This horizon is taken from the default-zone date, not the shop zone. With
            // advanceBookingDays of 30, an empty day 30 or more days after today counts as
            // OutsideBookRange.
            val bookAheadDays = LocalDate.now().plusDays(barber.advanceBookingDays.toLong())
            Try.Success(days.map { day ->
                val timeZone: ZoneId = shop.zoneId
                val timesInfo = day.times
                // True when at least one of the three period lists has a slot; the lists
                // themselves are still mapped below, even when empty.
                val isThereTime = timesInfo.morning.isNotEmpty() ||
                    timesInfo.afternoon.isNotEmpty() ||
                    timesInfo.evening.isNotEmpty()

                DayInfo.SingleAppointmentDayInfo(
                    day = day.day,
                    dayType = when {
                        // Branch order decides the type: today always wins and carries whether it
                        // has times, any other day with times is Workday even past the horizon, an
                        // empty day at or past the horizon is OutsideBookRange, and only an empty
                        // day before it is DayOff.
                        day.day == LocalDate.now(timeZone) -> DayType.Today(isThereTime)
                        isThereTime -> DayType.Workday
                        day.day >= bookAheadDays -> DayType.OutsideBookRange
                        else -> DayType.DayOff
                    },
                    dayTimesInfo = DayInfo.SingleAppointmentDayInfo.DayTimesInfo(
                        suggestedTimes = day.availabilityPerDay.map { it.toTimeInfo(timeZone) },
                        allMorningTimes = timesInfo.morning.map { it.toTimeInfo(timeZone) },
                        allAfternoonTimes = timesInfo.afternoon.map { it.toTimeInfo(timeZone) },
                        allEveningTimes = timesInfo.evening.map { it.toTimeInfo(timeZone) },
                        availability = day.availability
                    )
                )
            })
        }
        is Try.Failure -> Try.Failure(result.error)
    }

    /**
     * Asks for the first slot on or after date that fits the summed service minutes at this shop.
     */
    suspend fun getBarberNextAvailableTimeAfterDate(
        barber: Barber,
        shop: Shop,
        date: LocalDate,
        services: List<Service>
    ): Try<DateTimeInfo> = when (val result = api.getBarberNextAvailableTime(
        barber.id,
        shop.id,
        date.toString(),
        services.toRequestDuration()
    )) {
        is Try.Success -> {
            val barberTime = result.value
            // A null dateTime means the server found no slot. Otherwise the instant is moved to
            // the shop's zone before the zone is dropped, so the LocalDateTime shows the shop's
            // wall-clock time.
            if (barberTime.dateTime == null) Try.Failure(NoNextAvailableTimeException())
            else Try.Success(
                DateTimeInfo.BarberDateTimeInfo(
                    barberTime.dateTime!!.withZoneSameInstant(shop.zoneId).toLocalDateTime()
                )
            )
        }
        is Try.Failure -> Try.Failure(result.error)
    }

    /**
     * Unlike the other lookups, this one builds its horizon before the API call, and the request
     * object is passed through as given.
     */
    suspend fun getGroupApptAvailability(
        shop: Shop,
        barbers: ArrayList<Barber>,
        request: GroupApptAvailabilityDayRequest,
        startDate: LocalDate,
        endDate: LocalDate
    ): Try<List<DayInfo.GroupAppointmentDayInfo>> {
        // The group horizon uses the smallest advance-booking value among the barbers: with 14 and
        // 30 it is 14 days. An empty list falls back to the shop's value.
        val minAdvanceBooking = barbers.minOfOrNull { it.advanceBookingDays } ?: shop.advanceBookingDays
        val bookAheadDays = LocalDate.now().plusDays(minAdvanceBooking.toLong())
        return when (val result = api.getGroupApptAvailability(
            shopId = shop.id,
            startDate = startDate.toString(),
            endDate = endDate.toString(),
            request = request
        )) {
            is Try.Success -> {
                val availabilityPerDays = result.value
                Try.Success(availabilityPerDays.map { dayResponse ->
                    val timeZone: ZoneId = shop.zoneId
                    // One entry per guest, each classified by the same rules as a single
                    // appointment, using that guest's own times.
                    val guests = dayResponse.barberTimes
                        .map { guestResponse ->
                            val times = guestResponse.times
                            val isThereTime = times.morning.isNotEmpty() ||
                                times.afternoon.isNotEmpty() ||
                                times.evening.isNotEmpty()

                            DayInfo.GroupAppointmentDayInfo.DayTimesInfo(
                                appointmentId = guestResponse.id,
                                barberId = guestResponse.barberId,
                                dayType = when {
                                    dayResponse.day == LocalDate.now(timeZone) -> DayType.Today(isThereTime)
                                    isThereTime -> DayType.Workday
                                    dayResponse.day >= bookAheadDays -> DayType.OutsideBookRange
                                    else -> DayType.DayOff
                                },
                                allMorningTimes = times.morning.map { it.toTimeInfo(timeZone) },
                                allAfternoonTimes = times.afternoon.map { it.toTimeInfo(timeZone) },
                                allEveningTimes = times.evening.map { it.toTimeInfo(timeZone) },
                                suggestedTimes = guestResponse.suggestedTimes.map { it.toTimeInfo(timeZone) },
                                availability = guestResponse.availability
                            )
                        }
                    // The whole group day is off as soon as any guest has a day off.
                    val isDayOffForAnyone = guests.any { guest -> guest.dayType == DayType.DayOff }
                    // The suggested times for the whole group come from availabilityPerDay, while
                    // each guest keeps its own suggestions inside dayTimesInfo.
                    DayInfo.GroupAppointmentDayInfo(
                        day = dayResponse.day,
                        availabilityPerDay = dayResponse.availabilityPerDay,
                        dayType = when {
                            // For today, the flag is true only when every guest has at least one
                            // slot; a single guest with no times makes it false.
                            dayResponse.day == LocalDate.now(timeZone) -> DayType.Today(guests.none { guest ->
                                guest.allMorningTimes.isEmpty() && guest.allAfternoonTimes.isEmpty() &&
                                    guest.allEveningTimes.isEmpty()
                            })
                            // A guest is DayOff only when it has no times and the day is before
                            // the horizon. So with two guests where only one has slots on such a
                            // day, the group day is DayOff. Past the horizon, empty guests are
                            // OutsideBookRange and the group day falls through to the next check.
                            isDayOffForAnyone -> DayType.DayOff
                            dayResponse.day >= bookAheadDays -> DayType.OutsideBookRange
                            else -> DayType.Workday
                        },
                        dayTimesInfo = guests
                    )
                })
            }
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    /**
     * Services go as one string joined with semicolons, each as id and minutes. Two services of 30
     * and 15 minutes become two colon pairs such as 7:30;9:15.
     */
    suspend fun getShopAvailability(
        shop: Shop,
        services: List<Service>,
        startDate: LocalDate,
        endDate: LocalDate
    ): Try<List<DayInfo.SingleAppointmentDayInfo>> = when (val result = api.getShopAvailability(
        shopId = shop.id,
        startDate = startDate.toString(),
        endDate = endDate.toString(),
        services = services.joinToString(";") { it.toServerString() }
    )) {
        is Try.Success -> {
            val days = result.value
            // The shop's own advance-booking days set the horizon here, and the days are
            // classified as in getBarberAvailability.
            val bookAheadDays = LocalDate.now().plusDays(shop.advanceBookingDays.toLong())
            Try.Success(days.map { day ->
                val timeZone: ZoneId = shop.zoneId
                val timesInfo = day.times
                val isThereTime = timesInfo.morning.isNotEmpty() ||
                    timesInfo.afternoon.isNotEmpty() ||
                    timesInfo.evening.isNotEmpty()

                DayInfo.SingleAppointmentDayInfo(
                    day = day.day,
                    dayType = when {
                        day.day == LocalDate.now(timeZone) -> DayType.Today(isThereTime)
                        isThereTime -> DayType.Workday
                        day.day >= bookAheadDays -> DayType.OutsideBookRange
                        else -> DayType.DayOff
                    },
                    dayTimesInfo = DayInfo.SingleAppointmentDayInfo.DayTimesInfo(
                        suggestedTimes = day.availabilityPerDay.map { it.toTimeInfo(timeZone) },
                        allMorningTimes = timesInfo.morning.map { it.toTimeInfo(timeZone) },
                        allAfternoonTimes = timesInfo.afternoon.map { it.toTimeInfo(timeZone) },
                        allEveningTimes = timesInfo.evening.map { it.toTimeInfo(timeZone) },
                        availability = day.availability
                    )
                )
            })
        }
        is Try.Failure -> Try.Failure(result.error)
    }

    /**
     * Returns a ShopDateTimeInfo, which also names the barber who holds the slot.
     */
    suspend fun getShopNextAvailableTimeAfterDate(
        shop: Shop,
        date: LocalDate,
        services: List<Service>
    ): Try<DateTimeInfo> = when (val result = api.getShopNextAvailableTime(
        shopId = shop.id,
        startDate = date.toString(),
        services = services.joinToString(";") { it.toServerString() }
    )) {
        is Try.Success -> {
            val response = result.value
            // When dateTime is present, barberId is expected too: it is read with a non-null
            // assertion, which throws if the response lacks it.
            if (response.dateTime == null) Try.Failure(NoNextAvailableTimeException())
            else Try.Success(
                DateTimeInfo.ShopDateTimeInfo(
                    dateTime = response.dateTime!!.withZoneSameInstant(shop.zoneId).toLocalDateTime(),
                    barberId = response.barberId!!
                )
            )
        }
        is Try.Failure -> Try.Failure(result.error)
    }

    /**
     * Total length of the services in minutes.
     */
    private fun List<Service>.toRequestDuration(): Long = sumOf { it.duration.toMinutes() }

    /**
     * "serviceId:minutes", the form the shop's times are asked with.
     */
    private fun Service.toServerString(): String = "$id:${duration.toMinutes()}"
}
