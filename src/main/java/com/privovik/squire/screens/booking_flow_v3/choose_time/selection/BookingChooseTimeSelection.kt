/*
 * Implements the time selection screen as MVU pieces. State holds each appointment with its chosen
 * slot, the calendar view and the loaded days. Msg lists the screen's events, and Effects load
 * availability and notify the parent. Helpers such as selectDay, selectSingleApptTime and
 * selectFirstAvailableDay compute new states and any load effect, and finalizeUpdate adds a parent
 * notification when a slot changed. The first appointment drives single-appointment logic and
 * barber or shop loading, while a group booking loads availability for all appointments at once.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import android.os.Parcelable
import com.privovik.alerts.AlertShower
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.plusEffects
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.times.AvailabilityTimesRepository
import com.privovik.squire.data.features.times.DateTimeInfo
import com.privovik.squire.data.features.times.DayInfo
import com.privovik.squire.data.features.times.DayType
import com.privovik.squire.data.features.times.TimeInfo
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.data.BookingChooseTimeSelectionArgs
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/** The start time of a day's time, whichever kind of appointment it belongs to. */
val TimeInfo.time: LocalTime
    get() = when (this) {
        is TimeInfo.SingleApptTimeInfo -> time.toLocalTime()
        is TimeInfo.GroupApptTimeInfo -> time
    }

/**
 * The calendar and free times of the chosen appointments: the days are loaded month by month from
 * the availability repository, a day is chosen, then a time (or the waiting list) per appointment.
 */
object BookingChooseTimeSelection {

    class Deps @Inject constructor(
        val args: BookingChooseTimeSelectionArgs,
        val router: Navigator,
        val errorDelegate: ErrorDelegate,
        val alertInputs: AlertShower.Inputs,
        val parentListener: ParentListener,
        val toolbarInputs: BookingFlow.ToolbarInputs,
        val availabilityTimesRepository: AvailabilityTimesRepository,
        val currentScreenInput: CurrentScreenInput,
        val configProvider: ConfigProvider,
        val inputs: Inputs,
    )

    interface ParentListener {
        fun onOutput(output: Output)
    }

    sealed class Input {
        data class DisableUiFromParent(val isDisabled: Boolean) : Input()
    }

    /**
     * One buffered slot lets a tryEmit succeed while a collector is still handling the previous
     * input. The class is a Flow by delegating to the same shared flow.
     */
    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(extraBufferCapacity = 1)) : Flow<Input> by flow

    sealed class Output {
        data object BackToPreviousScreen : Output()

        /** The slots of all appointments, in their order, after one of them changed. */
        data class SelectionChanged(val slots: List<State.SelectedSlot?>) : Output()
    }

    /**
     * availableTimes must not be empty, because selectedSlot, LoadAvailability and
     * LoadNextAvailableTime all read its first entry.
     */
    @Parcelize
    data class State(
        val shop: Shop,
        val availableTimes: List<ApptInfo>,
        val calendarInfo: CalendarInfo,
        val dayInfoStorage: DayInfoStorage?,
        val showUnavailableTimeslots: Boolean,
        val isWaitingListEnabled: Boolean,
        val today: LocalDate,
        /** Per "<day>-<appointmentId>": false once "show all" was tapped for it. */
        val showAllTimeslots: HashMap<String, Boolean>,
        val isReschedule: Boolean,
        val isLoadingToChangeSelectedDay: Boolean = false,
        val isUiDisabledFromParent: Boolean = false,
    ) : Parcelable {
        /**
         * Null until days were stored; selectDay skips loading while it is null.
         */
        val dayInfos: Set<DayInfo>? get() = dayInfoStorage?.dayInfo
        /**
         * Exactly one appointment means a single booking; any other count takes the group paths.
         */
        val isSingleAppointment: Boolean get() = availableTimes.size == 1
        /**
         * The first appointment's slot; it is the booking's slot only when isSingleAppointment is
         * true.
         */
        val selectedSlot: SelectedSlot? get() = availableTimes.first().selectedSlot

        /**
         * Replaces only the slot at index and keeps the others. An index outside the list changes
         * nothing. For example, index 0 with two appointments sets only the first.
         */
        fun withSelectedSlot(index: Int, slot: SelectedSlot?) =
            copy(availableTimes = availableTimes.mapIndexed { i, appt -> if (i == index) appt.copy(selectedSlot = slot) else appt })

        @Parcelize
        data class ApptInfo(val selectedAppt: SelectedBarberInfo, val services: List<Service>, val selectedSlot: SelectedSlot?) : Parcelable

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
            /**
             * True for slots that hold a real choice. An unavailable day only records the tap, so
             * it reports false.
             */
            abstract fun isSelected(): Boolean

            @Parcelize
            data class AvailableSlot(val barberInfo: SelectedBarberInfo, val time: LocalDateTime) : SelectedSlot() {
                override fun isSelected() = true
            }

            @Parcelize
            data class WaitingListSlot(val selectedAppt: SelectedBarberInfo, val date: LocalDate) : SelectedSlot() {
                override fun isSelected() = true
            }

            /** A day without times was chosen: calendarInfo shows it, previousCalendarInfo is restored on deselection. */
            @Parcelize
            data class UnavailableDaySlot(
                val date: LocalDate,
                val calendarInfo: CalendarInfo,
                val previousCalendarInfo: CalendarInfo,
            ) : SelectedSlot() {
                override fun isSelected() = false
            }
        }
    }

    sealed class Msg {
        data object OnViewCreated : Msg()
        data object OnBackClicked : Msg()
        /**
         * selectFirstAvailableTime carries the same flag that the LoadAvailability effect was
         * started with.
         */
        data class AvailabilityResult(val result: Try<List<DayInfo>>, val selectFirstAvailableTime: Boolean) : Msg()
        data class OnDateClicked(val date: LocalDate) : Msg()
        data object OnTodayDateClicked : Msg()
        data object OnExpandToMonthView : Msg()
        data class OnVisibleMonthUpdated(val month: YearMonth) : Msg()
        /**
         * appointmentId must be "appt-" followed by an integer; any other id makes apptIndex throw
         * NumberFormatException.
         */
        data class OnGroupApptTimeClicked(val date: LocalDate, val appointmentId: String, val apptDuration: Any?, val time: LocalTime) : Msg() {
            /** Group appointment ids are "appt-<index>" (see loadGroupApptAvailability). */
            val apptIndex: Int get() = appointmentId.removePrefix("appt-").toInt()
        }
        data class OnSingleApptTimeClicked(val date: LocalDate, val time: LocalTime) : Msg()
        data class OnDateDeselected(val date: LocalDate) : Msg()
        data class AddToWaitingListForDate(val date: LocalDate) : Msg()
        data class OnShowAllTimeslotsClicked(val appointmentId: String) : Msg()
        data class SelectNextAvailableTimeAfterDate(val date: LocalDate) : Msg()
        data class NextAvailableTimeAfterDateResult(val date: LocalDate, val result: Try<DateTimeInfo>) : Msg()
        data class InputReceived(val input: Input) : Msg()
    }

    object Effects {
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ d: Deps -> d.notifyParent(0, output) })

        data object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.create({ d: Deps -> d.subscribeToInputs() })

        /** Loads the days from..to, a month per request, for a barber, the shop (any barber) or the group. */
        data class LoadAvailability(
            val state: State,
            val from: LocalDate,
            val to: LocalDate,
            val selectFirstAvailableTime: Boolean,
        ) : Effekt<Deps, Msg> by Effekt.create({ d: Deps ->
            val appt = state.availableTimes.first()
            // Single versus group is decided first, so a group loads for all its appointments even
            // when the first one has a set barber.
            val barberInfo = appt.selectedAppt
            when {
                !state.isSingleAppointment ->
                    d.loadGroupApptAvailability(from, to, state.shop, state.availableTimes, selectFirstAvailableTime)
                // A single booking with a chosen barber loads that barber; any other barber info
                // loads the whole shop.
                barberInfo is SelectedBarberInfo.WithBarber ->
                    d.loadBarberAvailability(from, to, barberInfo.barber, state.shop, appt.services, selectFirstAvailableTime)
                else -> d.loadShopAvailability(from, to, state.shop, appt.services, selectFirstAvailableTime)
            }
        })

        /**
         * Only the first appointment is searched, with its barber when one is set and otherwise
         * the shop. flowOf emits the one value the call returns.
         */
        data class LoadNextAvailableTime(val state: State, val date: LocalDate) : Effekt<Deps, Msg> by Effekt.create({ d: Deps ->
            val appt = state.availableTimes.first()
            val barberInfo = appt.selectedAppt
            flowOf(
                if (barberInfo is SelectedBarberInfo.WithBarber) d.loadBarberNextAvailableTimeAfterDate(barberInfo.barber, state.shop, date, appt.services)
                else d.loadShopNextAvailableTimeAfterDate(state.shop, date, appt.services)
            )
        })
    }

    /** The first load: from today to the end of the next month. */
    fun loadInitialAvailability(state: State): Effekt<Deps, Msg> =
        loadAvailability(state, state.today, YearMonth.from(state.today).plusMonths(1).atEndOfMonth(), false)

    /**
     * The start is clamped to today so no past day is requested; for example, a start three days
     * ago becomes today. The end is passed unchanged.
     */
    fun loadAvailability(state: State, from: LocalDate, to: LocalDate, selectFirstAvailableTime: Boolean): Effekt<Deps, Msg> =
        Effects.LoadAvailability(state, maxOf(from, state.today), to, selectFirstAvailableTime)

    fun loadNextAvailableTimeAfterDate(state: State, date: LocalDate): Effekt<Deps, Msg> = Effects.LoadNextAvailableTime(state, date)

    /**
     * A single day needs at least one free time. A group day needs a free time for every
     * appointment, so a group day with no entries, or with one appointment lacking a time, counts
     * as unavailable.
     */
    private fun DayInfo.hasAvailableTime() = when (this) {
        is DayInfo.SingleAppointmentDayInfo -> dayTimesInfo.availableTimesCount > 0
        is DayInfo.GroupAppointmentDayInfo -> dayTimesInfo.isNotEmpty() && dayTimesInfo.all { it.availableTimesCount > 0 }
    }

    /** The first stored day, from the shown date (or today) on, that matches. */
    fun findDayInfo(state: State, predicate: (DayInfo) -> Boolean): DayInfo? {
        // The shown date bounds the search; when no date is shown, the search starts from today.
        val from = state.calendarInfo.firstAvailableDateToShow ?: state.today
        // Sorting first makes the earliest match win, since the Set type promises no order.
        return state.dayInfos.orEmpty().sortedWith(DayInfoByDayComparator).firstOrNull { it.day >= from && predicate(it) }
    }

    /** Shows the first day with a free time; null when there is none. */
    fun selectFirstAvailableDay(state: State): Upd<State, Msg, Deps>? {
        // The shown date is cleared only in the copy passed to the search, so the search starts
        // from today rather than from the day shown now.
        val day = findDayInfo(state.copy(calendarInfo = state.calendarInfo.copy(firstAvailableDateToShow = null))) { it.hasAvailableTime() }
            ?: return null
        // The found day is first shown as a week starting on it. selectDay then sees a Week mode
        // and keeps that week.
        return selectDay(updateSelectedDate(state, day.day, true), day.day)
    }

    /** Shows the date; with toWeek the calendar shows the week that starts on it. */
    fun updateSelectedDate(state: State, date: LocalDate, toWeek: Boolean): State = state.copy(
        calendarInfo = state.calendarInfo.copy(
            mode = if (toWeek) State.CalendarInfo.Mode.Week(date) else state.calendarInfo.mode,
            firstAvailableDateToShow = date,
        )
    )

    /**
     * Shows the day; days not loaded yet (the day itself, or with alsoLoadNextWeek the week after
     * it) are loaded. A tapped day without times (needToChooseDate) becomes the first appointment's
     * UnavailableDaySlot.
     */
    fun selectDay(
        state: State,
        date: LocalDate,
        alsoLoadNextWeek: Boolean = false,
        needToChooseDate: Boolean = false,
    ): Upd<State, Msg, Deps> {
        val previous = state.calendarInfo
        // A month view switches to the week that starts on the date, while a week view keeps its
        // week and only moves the shown date.
        var newState = updateSelectedDate(state, date, previous.mode is State.CalendarInfo.Mode.Month)
        // Null when the day has not been loaded yet.
        val dayInfo = state.dayInfos?.firstOrNull { it.day == date }
        // This applies only to a single booking and only to a day known to be off or outside the
        // booking range. A day not loaded yet has no dayType and gets no UnavailableDaySlot.
        if (needToChooseDate && state.isSingleAppointment &&
            (dayInfo?.dayType is DayType.DayOff || dayInfo?.dayType is DayType.OutsideBookRange)
        ) {
            // previous is the calendar before this call, kept so that deselecting the day can
            // restore it.
            newState = newState.withSelectedSlot(0, State.SelectedSlot.UnavailableDaySlot(date, newState.calendarInfo, previous))
        }
        val stored = state.dayInfos.orEmpty().map { it.day }.toSet()
        val last = if (alsoLoadNextWeek) date.plusDays(7) else date
        // With alsoLoadNextWeek, eight days are checked, from the date to the date plus 7. For
        // example, if the second and sixth of them are missing, the load runs from the second to
        // the end of the sixth's month.
        val missing = generateSequence(date) { it.plusDays(1) }.takeWhile { it <= last }.filter { it !in stored }.toList()
        return when {
            // Nothing is loaded here when no day is missing, or when nothing is stored at all.
            // Otherwise the loading flag is set only when the chosen day itself is missing.
            missing.isEmpty() || state.dayInfos == null -> create(newState)
            else -> withEffect(
                newState.copy(isLoadingToChangeSelectedDay = dayInfo == null),
                loadAvailability(newState, missing.first(), YearMonth.from(missing.last()).atEndOfMonth(), false),
            )
        }
    }

    /** Chooses (or, tapped again, clears) a single appointment's time of the shown day. */
    fun selectSingleApptTime(state: State, date: LocalDate, time: LocalTime): Upd<State, Msg, Deps> {
        // Only single-appointment day data counts, so a group day or an unloaded day gives null
        // and the tap is ignored.
        val dayInfo = state.dayInfos?.firstOrNull { it.day == date } as? DayInfo.SingleAppointmentDayInfo
        val timeInfo = dayInfo?.dayTimesInfo?.allTimes?.firstOrNull { it.time == time }
        // The state comes back unchanged while the parent has disabled the UI, or when the time is
        // not listed or not free.
        if (state.isUiDisabledFromParent || timeInfo == null || !timeInfo.available) return create(state)
        val dateTime = LocalDateTime.of(date, time)
        val current = state.selectedSlot
        // Tapping the chosen time again clears it. Any other free time replaces it and takes the
        // first appointment's barber info.
        val slot = if (current is State.SelectedSlot.AvailableSlot && current.time == dateTime) null
        else State.SelectedSlot.AvailableSlot(state.availableTimes.first().selectedAppt, dateTime)
        // Passing false keeps the calendar mode and moves the shown date to the tapped day.
        return create(updateSelectedDate(state, date, false).withSelectedSlot(0, slot))
    }

    /** Tells the parent when the chosen slots changed. */
    fun finalizeUpdate(upd: Upd<State, Msg, Deps>, previous: State): Upd<State, Msg, Deps> {
        // Slots are compared with data class equality, so repeating an identical choice sends
        // nothing. For example, one appointment going from null to a time sends SelectionChanged
        // with a one-item list.
        val slots = upd.state.availableTimes.map { it.selectedSlot }
        return if (slots == previous.availableTimes.map { it.selectedSlot }) upd
        else upd.plusEffects(setOf(Effects.NotifyParent(Output.SelectionChanged(slots))))
    }
}
