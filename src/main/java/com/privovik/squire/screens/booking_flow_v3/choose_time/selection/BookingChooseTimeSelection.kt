package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import android.os.Parcelable
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.parcelize.Parcelize

/**
 * The calendar and free times of the chosen appointments. Written so far: what the booking flow
 * exchanges with it (inputs, outputs, the chosen slots); the screen's own state, messages and
 * effects are not written yet (its files stay out of the build).
 */
object BookingChooseTimeSelection {

    interface ParentListener {
        fun onOutput(output: Output)
    }

    sealed class Input {
        data class DisableUiFromParent(val isDisabled: Boolean) : Input()
    }

    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(extraBufferCapacity = 1)) : Flow<Input> by flow

    sealed class Output {
        data object BackToPreviousScreen : Output()
    }

    /** Nested types of the screen's state (the state itself is not written yet). */
    class State private constructor() {

        @Parcelize
        data class CalendarInfo(val mode: Mode, val firstAvailableDateToShow: LocalDate?) : Parcelable {
            sealed class Mode : Parcelable {
                @Parcelize
                data class Week(val date: LocalDate) : Mode()

                @Parcelize
                data class Month(val month: YearMonth) : Mode()
            }
        }

        /** The slot chosen for one appointment. */
        sealed class SelectedSlot : Parcelable {
            abstract fun isSelected(): Boolean

            @Parcelize
            data class AvailableSlot(val barberInfo: SelectedBarberInfo, val time: LocalDateTime) : SelectedSlot() {
                override fun isSelected() = true
            }

            @Parcelize
            data class WaitingListSlot(val selectedAppt: SelectedBarberInfo, val date: LocalDate) : SelectedSlot() {
                override fun isSelected() = true
            }

            /** A day without free times was chosen: its calendar is shown, no time. */
            @Parcelize
            data class UnavailableDaySlot(val calendarInfo: CalendarInfo) : SelectedSlot() {
                override fun isSelected() = false
            }
        }
    }
}
