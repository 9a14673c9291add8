/*
 * Maps between the stored ServiceEntity row and the domain Service in both directions. Reading
 * yields a RangeOfServices only when both the cost range and the duration range are present, and a
 * DefaultService otherwise, so any assignments on such a row are dropped. Writing fills the ranges
 * and assignments only for a RangeOfServices and takes shopId and barberId from the caller.
 * Amounts are stored as cents in the row and carried as Money in the service's currency.
 */
@file:JvmName("ServiceEntityKt")

package com.privovik.squire.data.features.services.storage

import com.privovik.common.Money
import com.privovik.squire.data.features.services.Service

/**
 * A row with a cost range is a shop's RangeOfServices, any other a barber's DefaultService.
 */
fun ServiceEntity.toService(): Service {
    val category = category?.let { Service.Category(id = it.id, name = it.name) }
    // These local copies let the null check below smart-cast them inside the branch.
    val costRange = costRange
    val durationRange = durationRange
    // A row with only one of the two ranges present falls through to DefaultService.
    return if (costRange != null && durationRange != null) {
        Service.RangeOfServices(
            id = id,
            name = name,
            description = description,
            order = order,
            category = category,
            isPrepaidOnly = isPrepaidOnly,
            currency = currency,
            cost = Money(currency, cost),
            duration = duration,
            costRange = Service.RangeOfServices.CostRange(
                min = Money(currency, costRange.min),
                max = Money(currency, costRange.max),
            ),
            durationRange = Service.RangeOfServices.DurationRange(
                min = durationRange.min,
                max = durationRange.max,
            ),
            assignments = assignments?.map {
                // The stored serviceId becomes the assignment's id, and the cost in cents is
                // wrapped again as Money in the row's currency.
                Service.RangeOfServices.Assignment(
                    duration = it.duration,
                    cost = it.cost?.let { cost -> Money(currency, cost) },
                    assigneeId = it.assigneeId,
                    id = it.serviceId
                )
            },
        )
    } else {
        Service.DefaultService(
            id = id,
            name = name,
            description = description,
            order = order,
            category = category,
            isPrepaidOnly = isPrepaidOnly,
            currency = currency,
            cost = Money(currency, cost),
            duration = duration,
        )
    }
}

fun Service.toEntity(shopId: String, barberId: String): ServiceEntity = ServiceEntity(
    id = id,
    shopId = shopId,
    barberId = barberId,
    name = name,
    description = description,
    isPrepaidOnly = isPrepaidOnly,
    category = category?.let { ServiceCategory(id = it.id, name = it.name) },
    order = order,
    currency = currency,
    cost = cost.cents,
    costRange = (this as? Service.RangeOfServices)?.costRange?.let { CostRange(it.min.cents, it.max.cents) },
    duration = duration,
    durationRange = (this as? Service.RangeOfServices)?.durationRange?.let { DurationRange(it.min, it.max) },
    assignments = (this as? Service.RangeOfServices)?.assignments?.map {
        ServiceAssignment(
            duration = it.duration,
            cost = it.cost?.cents,
            assigneeId = it.assigneeId,
            serviceId = it.id,
        )
    },
)
