/*
 * Declares the bookings list's state, messages, parent-facing inputs and outputs, and effects.
 * Parent inputs travel through the Inputs shared flow, and SubscribeToInputs turns each one into
 * Msg.InputReceived so it reaches the update like a user action. LoadAppointments fetches the
 * summary and reports it as LoadAppointmentsResult. NotifyParent passes an Output to the
 * ParentListener, such as the chosen booking or a request to book a new appointment.
 */
package com.privovik.squire.screens.appointment_list

import android.os.Parcelable
import com.privovik.alerts.AlertShower
import com.privovik.mvu.v2.Effekt
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.appointment_list.data.AppointmentListArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * The customer's appointments: loads the booking summary, refreshes it on a swipe or when the
 * parent sends a new one, and tells the parent which booking was opened.
 */
object AppointmentList {

    /**
     * summary is nullable so the state can exist before any bookings are known; being Parcelable
     * lets the loaded summary and the indicator survive recreation.
     */
    @Parcelize
    data class State(
        val loading: Loading,
        val summary: CustomerBookingSummary?,
    ) : Parcelable {
        /** Which indicator shows the running load. */
        enum class Loading { NONE, NON_BLOCKING, SWIPE_TO_REFRESH, BLOCKING }

        /**
         * Same value as summary under a second name.
         */
        val customerBooking: CustomerBookingSummary?
            get() = summary
    }

    sealed class Msg {
        object OnSwipeToRefresh : Msg()
        object LoadAppointments : Msg()
        data class LoadAppointmentsResult(val result: Try<CustomerBookingSummary>) : Msg()
        data class OnBookingClicked(val appointmentId: String) : Msg()
        object OnBookNewAppointment : Msg()
        object OnBackClicked : Msg()
        data class InputReceived(val input: Input) : Msg()
    }

    sealed class Input {
        object RefreshAppointments : Input()
        data class CustomerBookingSummaryUpdated(val summary: CustomerBookingSummary) : Input()
    }

    sealed class Output {
        data class BookingSelected(val booking: CustomerBookingSummary.CustomerBooking) : Output()
        object OnBookNewAppointment : Output()
    }

    interface ParentListener {
        fun onOutput(output: Output)
    }

    /** No replay: inputs sent while the list is not subscribed are dropped. */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    class Deps @Inject constructor(
        val args: AppointmentListArgs,
        val router: Navigator,
        val appointmentsRepository: AppointmentsRepository,
        val parentListener: ParentListener,
        val inputs: Inputs,
        val alertShowerInputs: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
    )

    /**
     * LoadAppointments passes null as the lookup code, while AppointmentLookup passes the typed
     * reservation code to the same getBookingSummary call.
     */
    object Effects {
        /**
         * Each Input is wrapped without filtering, so RefreshAppointments and
         * CustomerBookingSummaryUpdated both arrive as InputReceived and are told apart in the
         * update.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.create({ deps ->
            deps.inputs.map { Msg.InputReceived(it) }
        })

        /** The signed-in customer's bookings, or those of the looked-up reservation. */
        object LoadAppointments : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.LoadAppointmentsResult(deps.appointmentsRepository.getBookingSummary(null))
        })

        /**
         * Only calls the listener; no Msg is built from the call.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.builder().idle({ deps: Deps ->
            deps.parentListener.onOutput(output)
        })
    }
}
