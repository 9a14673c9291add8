/*
 * Runs the reservation-code lookup as an update loop over a small parcelable state. Entering a
 * code marks the field Processing and starts LookUp. The Try result then decides the field state:
 * Valid, with the summary passed to the parent, or Invalid. Close exits through the navigator held
 * in Deps, and restore clears a Processing marker left behind by recreation.
 */
package com.privovik.squire.screens.appointment_lookup

import android.os.Parcelable
import android.os.SystemClock
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squireui.inputs.VerificationCodeTextfield
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * Finds a booking by the reservation code the customer types; the parent takes the found booking
 * (and signs the customer in with it).
 */
object AppointmentLookup {

    @Parcelize
    data class State(
        val customerId: String?,
        val codeState: VerificationCodeTextfield.State = VerificationCodeTextfield.State.Idle,
    ) : Parcelable

    sealed interface Msg {
        /**
         * createdAt defaults to the monotonic milliseconds-since-boot clock at the moment the
         * message is built, so successive Close messages carry non-decreasing timestamps.
         */
        data class Close(override val createdAt: Long = SystemClock.elapsedRealtime()) : CanBeThrottledByTimestampMsg(), Msg
        data class DidEnterCode(val code: String) : Msg
        object StartEditingCode : Msg
        data class LookupResult(val result: Try<CustomerBookingSummary>) : Msg
    }

    sealed class Output {
        data class BookingFound(val booking: CustomerBookingSummary) : Output()
    }

    interface ParentListener {
        fun onOutput(output: Output)
    }

    class Deps @Inject constructor(
        val customers: CurrentCustomerV3Repository,
        val appointmentsRepository: AppointmentsRepository,
        val parentListener: ParentListener,
        val router: Navigator,
    )

    object Effects {
        data class LookUp(val code: String) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.LookupResult(deps.appointmentsRepository.getBookingSummary(code))
        })

        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.builder().idle({ deps: Deps ->
            deps.parentListener.onOutput(output)
        })
    }

    /** A lookup cut off by recreation is not resumed: the code is typed again. */
    fun restore(state: State): Upd<State, Msg, Deps> =
        create(if (state.codeState == VerificationCodeTextfield.State.Processing) state.copy(codeState = VerificationCodeTextfield.State.Idle) else state)

    /**
     * Example: DidEnterCode("AB12") sets Processing and starts LookUp("AB12"). A Success whose
     * summary has no booking sets Invalid, StartEditingCode then leaves Invalid in place, and the
     * next DidEnterCode moves the field to Processing again.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.Close -> create(state, setOf(NavigationEffects.Exit { d: Deps -> d.router }))
        is Msg.DidEnterCode -> create(state.copy(codeState = VerificationCodeTextfield.State.Processing), setOf(Effects.LookUp(msg.code)))
        // A wrong code stays marked until the next whole code is entered.
        is Msg.StartEditingCode -> when (state.codeState) {
            // Editing does not reset the field while Processing either, so the marker keeps
            // showing the lookup still running.
            VerificationCodeTextfield.State.Processing, VerificationCodeTextfield.State.Invalid -> create(state)
            else -> create(state.copy(codeState = VerificationCodeTextfield.State.Idle))
        }
        is Msg.LookupResult -> when (val result = msg.result) {
            is Try.Success -> if (result.value.booking != null) {
                // The whole summary, not just its booking, goes to the parent; Valid stays until
                // the next edit resets it to Idle.
                create(state.copy(codeState = VerificationCodeTextfield.State.Valid), setOf(Effects.NotifyParent(Output.BookingFound(result.value))))
            } else {
                // A successful call without a booking means the code matched nothing, and it is
                // shown the same way as a failed call.
                create(state.copy(codeState = VerificationCodeTextfield.State.Invalid))
            }
            is Try.Failure -> create(state.copy(codeState = VerificationCodeTextfield.State.Invalid))
        }
    }
}
