package com.privovik.squire.screens.booking_flow_v3.choose_time

import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import java.time.LocalDate
import java.time.LocalDateTime

/** The time choice of the booking: its output is the chosen time (or waiting-list day) per appointment. */
object BookingChooseTimeFlow {

    interface ParentListener {
        fun onTimeFlowOutput(output: Output)
    }

    sealed class Output {
        data object BackToPreviousScreen : Output()

        sealed class SingleApptSelectionChanged : Output() {
            data object TimeDeselected : SingleApptSelectionChanged()

            /** info: the barber of the slot when "any barber" was chosen. */
            data class TimeSelected(val info: SelectedBarberInfo?, val slot: LocalDateTime) : SingleApptSelectionChanged()

            data class WaitingListSelected(val info: SelectedBarberInfo?, val selectedDays: LocalDate) : SingleApptSelectionChanged()
        }

        /** One slot per appointment of the group, in the order of the appointments. */
        data class GroupAppointmentSelectionChanged(val slots: List<BookingChooseTimeSelection.State.SelectedSlot?>) : Output()
    }
}
