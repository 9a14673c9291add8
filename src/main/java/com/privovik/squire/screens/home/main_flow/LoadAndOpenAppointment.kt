/*
 * Fetches an appointment by id and turns the outcome into either a reservation load or a message.
 * A booked appointment goes on to Effects.loadReservation with parents notified on error, but only
 * if its customer matches the current one. A customer mismatch or any 4xx failure yields
 * DeeplinkAuthError, and other failures yield AppointmentLoadingFailed.
 */
package com.privovik.squire.screens.home.main_flow

import com.privovik.common.network.SquireException
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Effects
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Msg
import timber.log.Timber

internal suspend fun loadAndOpenAppointment(deps: Deps, appointmentId: String) =
    when (val result = deps.appointmentsRepository.getAppointment(appointmentId)) {
        is Try.Success -> {
            val appointment = result.value as Appointment.Booked
            val currentCustomer = deps.currentCustomerV3Repository.currentCustomer()

            // Passes when there is no current customer id or it equals the appointment's customer
            // id. For example, a null current customer opens the reservation, while ids "a" and
            // "b" give DeeplinkAuthError.
            if (currentCustomer?.id == null ||
                currentCustomer?.id == appointment.customer?.id
            ) {
                Effects.loadReservation(
                    deps,
                    appointment.reservationCode,
                    null,
                    notifyParentsIfError = true
                )
            } else {
                Msg.DeeplinkAuthError
            }
        }

        is Try.Failure -> {
            val error = result.error

            Timber.d(error, "Couldn't load an appointment with id $appointmentId,")

            // A 404 becomes DeeplinkAuthError, while a 500 or a non-HTTP error becomes
            // AppointmentLoadingFailed.
            if (error is SquireException.HttpException && error.code in 400..499)
                Msg.DeeplinkAuthError
            else
                Msg.AppointmentLoadingFailed(error)
        }
    }
