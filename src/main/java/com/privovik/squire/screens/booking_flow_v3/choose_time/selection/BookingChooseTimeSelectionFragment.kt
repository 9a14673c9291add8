/*
 * Drives the time-selection step of booking: a single RecyclerView whose rows are a calendar
 * followed by timeslot and extra-action rows, rebuilt from State on each render. Every row
 * delegate turns a tap or scroll into a BookingChooseTimeSelection.Msg sent through
 * dispatchMessage, so the view model owns all decisions, navigation included. render takes one of
 * two paths, single or group appointment, but both convert dayInfos into calendar days, pick which
 * calendar info to show, and append rows from the matching mapper. While dayInfos or the first
 * date to show is missing, a loading calendar row is shown and the list is held at the top.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.data.features.times.DayInfo
import com.privovik.squire.data.features.times.DayType.DayOff
import com.privovik.squire.data.features.times.DayType.OutsideBookRange
import com.privovik.squire.data.features.times.DayType.Today
import com.privovik.squire.data.features.times.DayType.Workday
import com.privovik.squire.databinding.FragmentBookingChooseTimeBinding
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.AddToWaitingListForDate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnBackClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnDateClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnExpandToMonthView
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnGroupApptTimeClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnShowAllTimeslotsClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnSingleApptTimeClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnTodayDateClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnVisibleMonthUpdated
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.SelectNextAvailableTimeAfterDate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.BookingChooseTimeCalendarItem
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.BookingChooseTimeCalendarLoadingItem
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.bookingChooseTimeCalendarItemDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.bookingChooseTimeSingleApptTimeslotsGridWorkingDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.bookingChooseTimeTimeslotsGridLoadingDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.bookingTimesItemsAdditionalItemsDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.bookingChooseTimeCalendarLoadingDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt.BookingChooseTimeSelectionGroupApptMapper
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt.bookingChooseTimeGroupApptApptInfoDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt.bookingChooseTimeGroupApptApptInfoLoadingDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt.bookingChooseTimeGroupApptDateHeaderDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt.bookingChooseTimeGroupApptTimeslotsGridWorkingDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.single_appt.BookingChooseTimeSelectionSingleApptMapper
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.single_appt.bookingChooseTimeSingleApptDateHeaderDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.data.BookingChooseTimeSelectionArgs
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarDay
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarDay.DayOffDay
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarDay.OutsideBookRangeDay
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarDay.WorkdayDay
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarWidget
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarWidget.OnCalendarListener
import com.privovik.squirecutzconnect.R
import java.time.YearMonth
import toothpick.config.Module

/**
 * EffektFragment is given the screen's State, Msg and Deps types and the layout, and calls
 * State.render below with each state it receives.
 */
class BookingChooseTimeSelectionFragment :
    EffektFragment<BookingChooseTimeSelection.State, BookingChooseTimeSelection.Msg, BookingChooseTimeSelection.Deps>(R.layout.fragment_booking_choose_time) {

    /**
     * ViewModelProvider returns the same view model for this fragment while its ViewModelStore
     * lives, and the factory gets the Toothpick scope and this fragment. LazyThreadSafetyMode.NONE
     * adds no locking, so the first access must not race from two threads.
     */
    override val viewModel: BookingChooseTimeSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(BookingChooseTimeSelectionViewModel::class.java)
    }

    private val binding by viewBindingFragment(FragmentBookingChooseTimeBinding::bind)

    /**
     * Filled from the arguments bundle written in newInstance, where the key is the same text as
     * this property's name.
     */
    internal val chooseTimeSelectionArgs: BookingChooseTimeSelectionArgs by FragmentArgumentDelegate()

    /**
     * Back is not handled here. It is only reported as OnBackClicked, so the view model decides
     * what leaving the screen means.
     */
    private val backButtonCallback: () -> Unit = { dispatchMessage(OnBackClicked) }

    override val backPressAction: (() -> Unit)? get() = backButtonCallback

    /**
     * Bottom insets go on the list itself, so its last rows can scroll clear of the system bars.
     */
    override fun applyInsetsToViews() {
        applyDefaultBottomInsets(binding.timesContent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.timesContent.apply {
            // With no item animator, the whole-list replacement done on each render shows no
            // change animations.
            itemAnimator = null
            isNestedScrollingEnabled = true
            // Tells the RecyclerView that content changes never resize it, which skips relayout of
            // the view itself when items update.
            setHasFixedSize(true)
            // Each delegate draws one row type produced in render. The calendar delegate also gets
            // the shop's zone id and animate = true, and its arrow and date callbacks become
            // OnExpandToMonthView and OnDateClicked.
            setDelegates(
                bookingChooseTimeCalendarLoadingDelegate(),

                bookingChooseTimeCalendarItemDelegate(
                    object : OnCalendarListener {
                        // Fires as the user pages the calendar, so the view model can react to the
                        // month now visible.
                        override fun onVisibleMonthChanged(yearMonth: YearMonth) {
                            OnVisibleMonthUpdated(
                                month = yearMonth
                            ).also(::dispatchMessage)
                        }

                        override fun onTodayDateClicked() {
                            OnTodayDateClicked.also(::dispatchMessage)
                        }
                    },
                    chooseTimeSelectionArgs.shop.zoneId,
                    onArrowClick = { OnExpandToMonthView.also(::dispatchMessage) },
                    onDateClick = { date -> OnDateClicked(date).also(::dispatchMessage) },
                    animate = true
                ),

                bookingChooseTimeSingleApptDateHeaderDelegate(),
                bookingChooseTimeGroupApptDateHeaderDelegate(),
                bookingChooseTimeGroupApptApptInfoLoadingDelegate(),
                bookingChooseTimeGroupApptApptInfoDelegate(),

                bookingChooseTimeGroupApptTimeslotsGridWorkingDelegate(
                    { appointmentId -> OnShowAllTimeslotsClicked(appointmentId).also(::dispatchMessage) },
                    { date, time, apptId, duration ->
                        OnGroupApptTimeClicked(
                            date = date,
                            appointmentId = apptId,
                            apptDuration = duration,
                            time = time
                        ).also(::dispatchMessage)
                    }),

                bookingChooseTimeTimeslotsGridLoadingDelegate(),

                bookingChooseTimeSingleApptTimeslotsGridWorkingDelegate { timeslot, date ->
                    OnSingleApptTimeClicked(
                        date = date,
                        time = timeslot.time
                    ).also(::dispatchMessage)
                },

                bookingTimesItemsAdditionalItemsDelegate(
                    onSelectNextAvailableTimeAfterDate = { date ->
                        SelectNextAvailableTimeAfterDate(date).also(
                            ::dispatchMessage
                        )
                    },
                    onAddToWaitingListForDate = { date ->
                        AddToWaitingListForDate(date).also(
                            ::dispatchMessage
                        )
                    }
                )
            )
        }
    }

    override val modules: Array<Module> get() {
        return emptyArray<Module>() + BookingChooseTimeSelectionModule(this)
    }

    /**
     * A State arrives and becomes the full row list. The calendar row, real or loading, is always
     * first, and the mapper's rows follow it.
     */
    override fun State.render() = with(this) {
        // Set in whichever branch finds calendar data missing, and read after the items are
        // applied.
        var isPlaceholderState = false
        // isSingleAppointment picks both the day-info type used in the unchecked casts below and
        // the mapper that builds the timeslot rows.
        val apptItems = if (isSingleAppointment) {
            // Single appointment booking

            val calendarModel = if (dayInfos == null || calendarInfo.firstAvailableDateToShow == null) {
                // Either missing piece is enough to show the loading calendar. The timeslot rows
                // are still built from the mapper.
                isPlaceholderState = true
                BookingChooseTimeCalendarLoadingItem
            } else {
                // A selected slot of type UnavailableDaySlot carries its own calendarInfo, and
                // that one decides the anchor date and mode. Any other selection, or none, uses
                // the state's calendarInfo.
                val shownCalendarInfo = when (val slot = selectedSlot) {
                    is State.SelectedSlot.UnavailableDaySlot -> slot.calendarInfo
                    else -> calendarInfo
                }

                // The check above only covers calendarInfo, so when the slot's calendarInfo is
                // used, its firstAvailableDateToShow must also be set.
                val date = shownCalendarInfo.firstAvailableDateToShow!!

                // The cast is unchecked because of generic erasure: a set holding another DayInfo
                // subtype would only fail, with ClassCastException, when the lambda reads an
                // element.
                @Suppress("UNCHECKED_CAST")
                val days = (dayInfos as Set<DayInfo.SingleAppointmentDayInfo>).mapTo(HashSet<BookingChooseTimeCalendarDay>()) { dayInfo ->
                    when (val dayType = dayInfo.dayType) {
                        is Today,
                        is Workday -> {
                            // Today and Workday both become WorkdayDay carrying availability.
                            // DayOff and OutsideBookRange keep only the date. Collecting into a
                            // HashSet drops days that compare equal.
                            WorkdayDay(
                                date = dayInfo.day,
                                availability = dayInfo.availability
                            )
                        }
                        is DayOff -> DayOffDay(
                            date = dayInfo.day
                        )
                        is OutsideBookRange -> OutsideBookRangeDay(
                            date = dayInfo.day
                        )
                    }
                }

                // Maps the state's mode onto the widget's mode: Month keeps the month, Week keeps
                // the date the week is built around.
                val calendarMode = when (val mode = shownCalendarInfo.mode) {
                    is State.CalendarInfo.Mode.Month -> {
                        BookingChooseTimeCalendarWidget.CalendarMode.Month(mode.month)
                    }
                    is State.CalendarInfo.Mode.Week -> {
                        BookingChooseTimeCalendarWidget.CalendarMode.Week(mode.date)
                    }
                }

                // Holds the days, the anchor date and the mode for the calendar delegate.
                BookingChooseTimeCalendarItem(days, date, calendarMode)
            }

            // The mapper gets the state's calendarInfo, not shownCalendarInfo, together with the
            // whole state.
            val timeslotsItems = BookingChooseTimeSelectionSingleApptMapper.buildItems(calendarInfo, this)
            listOf(calendarModel) + timeslotsItems
        } else {
            // Group appointment booking

            if (dayInfos == null || calendarInfo.firstAvailableDateToShow == null) {
                // Group bookings also show the loading calendar, but the mapper still adds
                // whatever rows it builds from the current state.
                isPlaceholderState = true

                val timeslotsItems = BookingChooseTimeSelectionGroupApptMapper.buildItems(calendarInfo, this)
                listOf(BookingChooseTimeCalendarLoadingItem) + timeslotsItems

            } else {
                // Only the first entry in availableTimes decides which calendar info is shown. An
                // empty list gives null, which falls through to the state's calendarInfo.
                val selectedApptInfo = availableTimes.firstOrNull()
                val shownCalendarInfo = when (val slot = selectedApptInfo?.selectedSlot) {
                    is State.SelectedSlot.UnavailableDaySlot -> slot.calendarInfo
                    else -> calendarInfo
                }

                // As in the single branch, this needs firstAvailableDateToShow on whichever
                // calendar info was chosen.
                val date = shownCalendarInfo.firstAvailableDateToShow!!

                @Suppress("UNCHECKED_CAST")
                val days = (dayInfos as Set<DayInfo.GroupAppointmentDayInfo>).mapTo(HashSet<BookingChooseTimeCalendarDay>()) { day ->
                    when (val dayType = day.dayType) {
                        is Today,
                        is Workday -> {
                            // Group days take availabilityPerDay, where the single branch uses
                            // availability.
                            WorkdayDay(
                                date = day.day,
                                availability = day.availabilityPerDay
                            )
                        }
                        is DayOff -> DayOffDay(
                            date = day.day
                        )
                        is OutsideBookRange -> OutsideBookRangeDay(
                            date = day.day
                        )
                    }
                }

                val calendarMode = when (val mode = shownCalendarInfo.mode) {
                    is State.CalendarInfo.Mode.Month -> {
                        BookingChooseTimeCalendarWidget.CalendarMode.Month(mode.month)
                    }
                    is State.CalendarInfo.Mode.Week -> {
                        BookingChooseTimeCalendarWidget.CalendarMode.Week(mode.date)
                    }
                }

                val calendarModel = BookingChooseTimeCalendarItem(days, date, calendarMode)

                // The mapper gets the state's calendarInfo even when an unavailable-day slot
                // changed what the calendar shows.
                val timeslotsItems = BookingChooseTimeSelectionGroupApptMapper.buildItems(calendarInfo, this)

                listOf(calendarModel) + timeslotsItems
            }
        }

        // The block runs after the new items are applied. Scrolling there, not before, keeps the
        // loading calendar in view instead of the previous scroll offset.
        binding.timesContent.setItems(apptItems) {
            // While the calendar is still loading, keep the list at the top
            if (isPlaceholderState) {
                binding.timesContent.scrollToPosition(0)
            }
        }
    }

    /**
     * newInstance is the way to create this fragment with its arguments. Because arguments are set
     * on a new instance, they also come back after the fragment is recreated.
     */
    companion object {
        fun newInstance(args: BookingChooseTimeSelectionArgs) = BookingChooseTimeSelectionFragment().apply {
            // The key must stay equal to the chooseTimeSelectionArgs property name that reads it
            // back.
            arguments = bundleOf("chooseTimeSelectionArgs" to args)
        }
    }
}
