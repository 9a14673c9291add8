/*
 * Exception whose message records the shop id and the count of days that had timeslots.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.shops.Shop

internal class DayInfoGroupApptIsRequiredException constructor(
    shop: Shop,
    daysWithTimeslotsCount: Int
) : Exception(
    "shopId: ${shop.id}, daysWithTimeslotsCount: $daysWithTimeslotsCount"
)
