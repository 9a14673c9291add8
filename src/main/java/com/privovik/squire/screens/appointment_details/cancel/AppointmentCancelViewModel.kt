/*
 * Holds the cancel-confirmation logic as update functions. The initial state copies the arguments
 * from deps and starts with no effects, and each message returns a new state plus effects for the
 * framework to run. A confirm tap sets loading and asks for the cancel with the stored id and
 * isOrder, and the result message clears loading in both outcomes.
 */
package com.privovik.squire.screens.appointment_details.cancel

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.withEffects
import com.privovik.mvu.v2.withEffect
import javax.inject.Inject

/**
 * On success the state gains an Event, which the fragment answers by dismissing, and the parent is
 * told BookingCanceled. On failure only an error alert is shown, built from the alert inputs and
 * the error delegate in deps.
 */
class AppointmentCancelViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: AppointmentCancel.Deps
) : EffektViewModel<AppointmentCancel.State, AppointmentCancel.Msg, AppointmentCancel.Deps>(
    AppointmentCancel.State(
        args = deps.appointmentCancelArgs
    ).withEffects(emptySet()),
    { state -> state.withEffects(emptySet()) },
    { msg, state ->
        when (msg) {
            is AppointmentCancel.Msg.CancelAppointmentClicked ->
                state.copy(loading = true)
                    .withEffect(
                        AppointmentCancel.Effects.CancelAppointment(
                            state.args.appointmentId,
                            state.args.isOrder
                        )
                    )
            is AppointmentCancel.Msg.AppointmentCanceledResult -> when (val result = msg.result) {
                is Try.Success ->
                    state.copy(loading = false, event = Event(ParcelableUnit))
                        .withEffects(
                            setOf(
                                AppointmentCancel.Effects.NotifyParent(
                                    AppointmentCancel.Output.BookingCanceled
                                )
                            )
                        )
                is Try.Failure ->
                    state.copy(loading = false)
                        .withEffect(
                            AlertEffects.ShowError<AppointmentCancel.Deps, AppointmentCancel.Msg>(result.error) { d -> d.alertShowerInputs to d.errorDelegate }
                        )
            }
        }
    },
    deps,
    savedStateHandle = savedStateHandle
)
