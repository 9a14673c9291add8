/*
 * Passes authManager.onKyc the booked appointment's reservation code and its customer converted by
 * toMigrationCustomer; the customer must be non-null or the !! throws.
 */
package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.customers.api.toMigrationCustomer
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps

internal suspend fun sendAuthManagerOnKyc(deps: Deps, booked: Appointment.Booked) =
    deps.authManager.onKyc(
        booked.reservationCode,
        toMigrationCustomer(booked.customer!!)
    )
