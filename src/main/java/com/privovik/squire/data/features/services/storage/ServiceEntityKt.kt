@file:JvmName("ServiceEntityKt")

package com.privovik.squire.data.features.services.storage

import com.privovik.common.Money
import com.privovik.squire.data.features.services.Service

/**
 * Rows under barber "any" become RangeOfServices, which needs both ranges: the !! throws if either
 * embedded range was stored as null. All other rows become DefaultService, which ignores ranges
 * and assignments.
 */
fun ServiceEntity.toService(): Service =
    if (barberId == "any") {
        Service.RangeOfServices(
            id = id,
            name = name,
            description = description,
            category = category?.let {
                Service.Category(
                    id = it.id,
                    name = it.name,
                )
            },
            capacity = capacity,
            active = active,
            currency = currency,
            cost = Money(currency, cost),
            costRange = Service.RangeOfServices.CostRange(
                minCost = Money(currency, costRange!!.minCost),
                maxCost = Money(currency, costRange.maxCost),
            ),
            duration = duration,
            durationRange = Service.RangeOfServices.DurationRange(
                minDuration = durationRange!!.minDuration,
                maxDuration = durationRange.maxDuration
            ),
            assignments = assignments?.map {
                // Assignment cost is stored in cents without a currency, so it takes the entity's
                // currency. A null cost stays null.
                Service.RangeOfServices.Assignment(
                    duration = it.duration,
                    cost = it.cost?.let { cost -> Money(currency, cost) },
                    assigneeId = it.assigneeId,
                    serviceId = it.serviceId
                )
            },
        )
    } else {
        Service.DefaultService(
            id = id,
            name = name,
            description = description,
            category = category?.let {
                Service.Category(
                    id = it.id,
                    name = it.name,
                )
            },
            capacity = capacity,
            active = active,
            currency = currency,
            cost = Money(currency, cost),
            duration = duration,
        )
    }
