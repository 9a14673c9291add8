/*
 * Describes the time-choice flow in the MVU style of the mvu library. init makes the selection
 * screen the navigator's new root. update turns each output of that screen into a flow Output,
 * which the NotifyParent effect hands to the parent listener. The flow's State holds no data, so
 * the flow only translates outputs and keeps nothing between messages.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time

import android.os.Parcelable
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.data.BookingChooseTimeFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.SelectedSlot
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelectionFragment
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.data.BookingChooseTimeSelectionArgs
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * The time choice of the booking: the selection screen is its root; its output is the chosen time
 * (or waiting-list day) per appointment.
 */
object BookingChooseTimeFlow {

    /**
     * init's NewRoot effect takes the router from here, and NotifyParent takes parentListener.
     */
    class Deps @Inject constructor(
        val args: BookingChooseTimeFlowArgs,
        val router: Navigator,
        val parentListener: ParentListener,
    )

    interface ParentListener {
        fun onTimeFlowOutput(output: Output)
    }

    sealed class Output {
        /**
         * Sent when the selection screen asks to go back; the flow only forwards it to the parent.
         */
        data object BackToPreviousScreen : Output()

        /**
         * Used whenever the selection reports at most one slot, including an empty list.
         */
        sealed class SingleApptSelectionChanged : Output() {
            data object TimeDeselected : SingleApptSelectionChanged()

            /** info: the barber of the slot when "any barber" was chosen. */
            data class TimeSelected(val info: SelectedBarberInfo?, val slot: LocalDateTime) : SingleApptSelectionChanged()

            /**
             * selectedDays holds a single date: the day the customer asked to wait for.
             */
            data class WaitingListSelected(val info: SelectedBarberInfo?, val selectedDays: LocalDate) : SingleApptSelectionChanged()
        }

        /** One slot per appointment of the group, in the order of the appointments. */
        data class GroupAppointmentSelectionChanged(val slots: List<SelectedSlot?>) : Output()
    }

    /**
     * Holds nothing, so saving and restoring it keeps no flow data.
     */
    @Parcelize
    data object State : Parcelable

    sealed class Msg {
        /**
         * The only message the flow handles; it wraps whatever the selection screen reports.
         */
        data class SelectionOutput(val output: BookingChooseTimeSelection.Output) : Msg()
    }

    object Effects {
        /**
         * When the effect runs, it passes the already mapped output to the parent listener taken
         * from Deps.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ d: Deps ->
            d.parentListener.onTimeFlowOutput(output)
        })
    }

    /**
     * Each flow appointment becomes a selection ApptInfo that keeps its barber info and services
     * in the same order. The router is taken from Deps only when the NewRoot effect runs.
     */
    fun init(args: BookingChooseTimeFlowArgs): Upd<State, Msg, Deps> = create(
        State,
        setOf(
            NavigationEffects.NewRoot(
                SquireFragmentScreen(
                    BookingChooseTimeSelectionArgs(
                        shop = args.shop,
                        apptInfos = args.appts.map { BookingChooseTimeSelectionArgs.ApptInfo(it.barberInfo, it.services) },
                        selectNextAvailableTime = args.selectNextAvailableTime,
                        isReschedule = args.isReschedule,
                        // a rescheduled appointment keeps a time: it does not go onto a waiting list
                        canJoinWaitingList = !args.isReschedule,
                    )
                ) { BookingChooseTimeSelectionFragment.newInstance(it) }
            ) { d: Deps -> d.router }
        )
    )

    /**
     * Every selection output yields exactly one NotifyParent effect, even when it maps to
     * TimeDeselected, and the state is returned unchanged.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.SelectionOutput -> withEffect(
            state,
            Effects.NotifyParent(
                when (val output = msg.output) {
                    is BookingChooseTimeSelection.Output.BackToPreviousScreen -> Output.BackToPreviousScreen
                    is BookingChooseTimeSelection.Output.SelectionChanged -> when {
                        // More than one slot means a group booking: the list goes out as is, with
                        // null for each appointment still without a time. One slot or none goes
                        // through the single-appointment mapping. For example, an empty list and
                        // an UnavailableDaySlot both report TimeDeselected, since a day without
                        // times is not a chosen time.
                        output.slots.size > 1 -> Output.GroupAppointmentSelectionChanged(output.slots)
                        else -> when (val slot = output.slots.firstOrNull()) {
                            is SelectedSlot.AvailableSlot -> Output.SingleApptSelectionChanged.TimeSelected(slot.barberInfo, slot.time)
                            is SelectedSlot.WaitingListSlot -> Output.SingleApptSelectionChanged.WaitingListSelected(slot.selectedAppt, slot.date)
                            is SelectedSlot.UnavailableDaySlot, null -> Output.SingleApptSelectionChanged.TimeDeselected
                        }
                    }
                }
            )
        )
    }
}
