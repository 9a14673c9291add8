/*
 * Builds the list adapter delegate that hosts the booking calendar widget inside a list item and
 * keeps it in step with each bound BookingChooseTimeCalendarItem. Click routing and calendar setup
 * run once per view holder, while the bind block runs on every bind. Each bind rebuilds the
 * calendar range when the mode changes, scrolls the week and month views to the selected date and
 * redraws only days whose info is new. The widget holds the previous mode, selected date and days,
 * and each bind reads them before overwriting them.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.squire.databinding.ItemBookingChooseTimeCalendarBinding
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarWidget
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.LabelArrowItem
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.MonthDayItem
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.WeekDayItem
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.widgets.calendar.delegates.LabelDayItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.common.time.toYearMonth
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Locale

internal fun bookingChooseTimeCalendarItemDelegate(
    calendarListener: BookingChooseTimeCalendarWidget.OnCalendarListener,
    shopTimeZone: ZoneId,
    onArrowClick: () -> Unit,
    onDateClick: (LocalDate) -> Unit,
    animate: Boolean,
) = adapterDelegateViewBinding<BookingChooseTimeCalendarItem, SquireListItem, ItemBookingChooseTimeCalendarBinding>(
    viewBinding = { layoutInflater, parent ->
        ItemBookingChooseTimeCalendarBinding.inflate(layoutInflater, parent, false)
    },
) {
    // Set once per view holder rather than on each bind, so a recycled holder keeps the same
    // listener.
    binding.root.setOnCalendarListener(calendarListener)
    binding.root.isNestedScrollingEnabled = false

    // Arrow labels go to onArrowClick, and the three day item kinds all report their date through
    // onDateClick; any other item kind is ignored, since the when has no else branch.
    binding.root.setupCalendar(
        shopZoneId = shopTimeZone,
        onDayClick = { date, dayItem ->
            when (dayItem) {
                is LabelArrowItem -> {
                    onArrowClick()
                }

                is LabelDayItem -> {
                    onDateClick(date)
                }

                is WeekDayItem -> {
                    onDateClick(date)
                }

                is MonthDayItem -> {
                    onDateClick(date)
                }
            }
        }
    )

    bind {
        binding.root.apply {
            val currentDays = item.days
            val selectedDate = item.selectedDate
            val newCalendarMode = item.calendarMode
            this.animate = animate

            // Read before calendarMode is overwritten below, because the later check on the kind
            // of mode needs the previous value.
            val oldCalendarMode = this.calendarMode
            val weekCalendar = this.weekCalendar
            val monthCalendar = this.monthCalendar
            // Rebuild the calendar range only when the mode changes
            if (oldCalendarMode == null || oldCalendarMode != newCalendarMode) {
                this.calendarMode = newCalendarMode

                // Uses the shop's zone, so the current month follows the shop's local date; the
                // range runs twelve months ahead, so a current month M is paired with M+12.
                val currentMonth = YearMonth.now(shopZoneId)
                val nextYearMonth = currentMonth.plusMonths(12)

                val ui = this.binding

                when (newCalendarMode) {
                    is BookingChooseTimeCalendarWidget.CalendarMode.Month -> {
                        // The week start comes from the device locale, which is Sunday for a US
                        // locale. weekEnd is cleared because the month view has no fixed seven-day
                        // window.
                        this.firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
                        this.weekEnd = null
                        setupCalendarView(
                            monthCalendar,
                            currentMonth,
                            nextYearMonth,
                            this@apply.dayBinder()
                        )

                        transitionContainers(
                            from = ui.monthContainer,
                            to = ui.weekContainer,
                            transition = this.monthTransition,
                        )
                    }

                    is BookingChooseTimeCalendarWidget.CalendarMode.Week -> {
                        // The week starts on the mode's own date, so a Wednesday date gives a
                        // window from that Wednesday to the Tuesday six days later.
                        val week = newCalendarMode.date
                        this.firstDayOfWeek = week.dayOfWeek
                        this.weekEnd = week.plusDays(6)

                        setupCalendarView(
                            weekCalendar,
                            currentMonth,
                            nextYearMonth,
                            this@apply.dayBinder(),
                        )

                        transitionContainers(
                            from = ui.weekContainer,
                            to = ui.monthContainer,
                            transition = this.weekTransition,
                        )
                    }
                }
            }

            // Compares the kind of the old and new mode, not their values. On the first bind the
            // old mode is null, so the else branch runs.
            if (oldCalendarMode?.javaClass == newCalendarMode.javaClass) {
                this.setVisibleMonth(
                    yearMonth = selectedDate.toYearMonth(),
                    refreshAll = false,
                )

                this.scrollToDate(
                    calendarView = monthCalendar,
                    date = selectedDate,
                )
                // this.selectedDate still holds the previous selection here, so both the old and
                // the new date go to notifyDateChanged. This is skipped until the week calendar
                // has a layout manager.
                if (this.selectedDate != selectedDate) {
                    if (weekCalendar.layoutManager != null) {
                        this@apply.selectedDate?.let { weekCalendar.notifyDateChanged(it) }
                        weekCalendar.notifyDateChanged(selectedDate)
                    }
                }
                this.scrollToDate(
                    calendarView = weekCalendar,
                    date = selectedDate,
                )
            } else {
                when (newCalendarMode) {
                    is BookingChooseTimeCalendarWidget.CalendarMode.Month -> {
                        // When the kind of mode changes, refreshAll is true; the same-kind branch
                        // above passes false.
                        this.setVisibleMonth(
                            yearMonth = selectedDate.toYearMonth(),
                            refreshAll = true,
                        )

                        this.scrollToDate(
                            calendarView = monthCalendar,
                            date = selectedDate,
                        )
                    }

                    is BookingChooseTimeCalendarWidget.CalendarMode.Week -> {
                        val prevDate = this@apply.selectedDate
                        if (prevDate == null || prevDate == selectedDate) {
                            if (weekCalendar.layoutManager != null) {
                                weekCalendar.notifyDateChanged(selectedDate)
                            }
                        } else {
                            if (weekCalendar.layoutManager != null) {
                                weekCalendar.notifyDateChanged(selectedDate)
                            }
                        }
                        this.scrollToDate(
                            calendarView = weekCalendar,
                            date = selectedDate,
                        )
                    }
                }
            }

            // Written only after the comparisons above, because they read the previous selection.
            this.selectedDate = selectedDate

            // Refresh only the days that are new since the previous bind
            val prevDays = this.days
            // On the first bind there is nothing to compare, so no day is refreshed and the days
            // are only stored.
            if (prevDays != null) {
                // Only entries of currentDays that equal no previous entry are refreshed, in both
                // calendars. For example, previous {A, B} and current {B, C} refresh C only, and
                // days that dropped out are not refreshed.
                if (prevDays != currentDays) {
                    (currentDays - prevDays).forEach { dayInfo ->
                        BookingChooseTimeCalendarWidget.refreshDay(
                            calendarView = weekCalendar,
                            day = dayInfo.date,
                        )
                        BookingChooseTimeCalendarWidget.refreshDay(
                            calendarView = monthCalendar,
                            day = dayInfo.date,
                        )
                    }
                }
            }

            // Stored so that the next bind can compare against it.
            this.days = currentDays
        }
    }
}
