/*
 * Exception whose message records the shop id, the first barber id of the selection, the ids of
 * the chosen services and the count of days that had timeslots.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo

internal class DayInfoIsRequiredException constructor(
    shop: Shop,
    barberInfo: SelectedBarberInfo,
    services: List<Service>,
    daysWithTimeslotsCount: Int
) : Exception(
    "shopId: ${shop.id}, " +
        "barberId (or null if any): ${barberInfo.firstBarberId}, " +
        "serviceIds: ${services.map { it.id }}, " +
        "daysWithTimeslotsCount: $daysWithTimeslotsCount"
)
