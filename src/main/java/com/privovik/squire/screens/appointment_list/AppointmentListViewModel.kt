/*
 * Runs the appointment list screen as an update loop in which each message returns a new state
 * plus the effects to run. The state holds a loading mode and the booking summary. Both start and
 * restore subscribe to inputs and load appointments, but a restored state always shows the
 * blocking loader. A successful load replaces the whole state and clears loading, while a failure
 * clears loading and shows an error alert. Clicks and outside inputs either notify the parent,
 * trigger a reload or swap in a new summary.
 */
package com.privovik.squire.screens.appointment_list

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.appointment_list.AppointmentList.Deps
import com.privovik.squire.screens.appointment_list.AppointmentList.Effects
import com.privovik.squire.screens.appointment_list.AppointmentList.Input
import com.privovik.squire.screens.appointment_list.AppointmentList.Msg
import com.privovik.squire.screens.appointment_list.AppointmentList.Output
import com.privovik.squire.screens.appointment_list.AppointmentList.State
import com.privovik.squire.screens.appointment_list.data.bookings
import timber.log.Timber
import javax.inject.Inject

/**
 * The same deps are used to build the first state and are passed as dependencies, so effects can
 * reach the router, the alert inputs and the error delegate.
 */
class AppointmentListViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    init = create(
        State(
            // Cached bookings can be shown while reloading, so only block when there are none.
            loading = if (deps.args.summary?.bookings?.isNotEmpty() == true) {
                // For example, args holding a summary with one booking give NON_BLOCKING, while a
                // null summary or an empty bookings list gives BLOCKING.
                State.Loading.NON_BLOCKING
            } else State.Loading.BLOCKING,
            summary = deps.args.summary
        ),
        setOf(
            Effects.SubscribeToInputs,
            Effects.LoadAppointments,
        )
    ),
    restore = {
        create(
            it.copy(loading = State.Loading.BLOCKING),
            setOf(Effects.SubscribeToInputs, Effects.LoadAppointments)
        )
    },
    update = { msg, state ->
        when (msg) {
            is Msg.OnSwipeToRefresh -> state
                .copy(loading = State.Loading.SWIPE_TO_REFRESH)
                .withEffect(Effects.LoadAppointments)

            is Msg.LoadAppointments -> state.withEffect(Effects.LoadAppointments)

            is Msg.LoadAppointmentsResult -> when (val result = msg.result) {
                is Try.Success -> create(
                    State(
                        loading = State.Loading.NONE,
                        summary = result.value
                    ),
                    emptySet()
                )

                is Try.Failure -> state
                    .copy(loading = State.Loading.NONE)
                    .withEffect(
                        AlertEffects.ShowError(result.error) { d: Deps -> d.alertShowerInputs to d.errorDelegate },
                    )
            }

            is Msg.OnBookingClicked -> {
                // The click carries an appointment id rather than a booking id, so the first
                // booking that holds that appointment is chosen. A null summary yields null here.
                val selectedBooking = state.summary?.bookings?.find {
                    it.appointments.any { appt ->
                        appt.id == msg.appointmentId
                    }
                }
                if (selectedBooking != null) {
                    // The parent receives the whole booking, not only the clicked appointment.
                    state.withEffect(Effects.NotifyParent(Output.BookingSelected(selectedBooking)))
                } else {
                    // A click on an unknown booking is reported rather than thrown.
                    Timber.e(AssertionException("Failed requirement"))
                    // The state is kept as it is and no effect is started, so the screen does not
                    // react to the click.
                    create(state, emptySet())
                }
            }

            is Msg.OnBookNewAppointment -> state.withEffect(Effects.NotifyParent(Output.OnBookNewAppointment))
            is Msg.OnBackClicked -> state.withEffect(NavigationEffects.Exit { d: Deps -> d.router })
            is Msg.InputReceived -> when (val input = msg.input) {
                is Input.RefreshAppointments -> state.withEffect(Effects.LoadAppointments)
                is Input.CustomerBookingSummaryUpdated -> create(state.copy(summary = input.summary), emptySet())
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle,
)
