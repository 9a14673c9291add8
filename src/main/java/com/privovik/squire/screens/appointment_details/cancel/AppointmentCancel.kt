/*
 * Defines the cancel sheet's state, messages, output and effects. CancelAppointment passes the id
 * and the order flag to the repository and returns the outcome as AppointmentCanceledResult.
 * NotifyParent hands BookingCanceled to the ParentListener taken from the screen's scope.
 */
package com.privovik.squire.screens.appointment_details.cancel

import android.os.Parcelable
import com.privovik.alerts.AlertShower
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.appointment_details.cancel.data.AppointmentCancelArgs
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/** The sheet that asks to confirm a cancellation and cancels the appointment (or the whole order). */
object AppointmentCancel {

    /**
     * loading starts false and event starts null; the args are kept in the parcelable state, so
     * the target appointment survives recreation.
     */
    @Parcelize
    data class State(
        val args: AppointmentCancelArgs,
        val loading: Boolean = false,
        val event: Event<ParcelableUnit>? = null,
    ) : Parcelable

    sealed class Msg {
        object CancelAppointmentClicked : Msg()
        data class AppointmentCanceledResult(val result: Try<Unit>) : Msg()
    }

    sealed class Output {
        object BookingCanceled : Output()
    }

    interface ParentListener {
        fun onCancelOutput(output: Output)
    }

    class Deps @Inject constructor(
        val appointmentCancelArgs: AppointmentCancelArgs,
        val appointmentsRepository: AppointmentsRepository,
        val parentListener: ParentListener,
        val alertShowerInputs: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
    )

    object Effects {
        /**
         * The repository's Try<Unit> is wrapped unchanged, success or failure alike, for the
         * update to act on.
         */
        data class CancelAppointment(val appointmentId: String, val isOrder: Boolean) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.AppointmentCanceledResult(deps.appointmentsRepository.cancel(appointmentId, isOrder))
        })

        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.builder().idle({ deps: Deps ->
            deps.parentListener.onCancelOutput(output)
        })
    }
}
