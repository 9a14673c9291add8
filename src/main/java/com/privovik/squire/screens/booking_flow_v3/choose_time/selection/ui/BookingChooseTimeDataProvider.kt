/*
 * Maps each calendar cell to a display item: the arrow cell, a hidden cell for past dates, or a
 * week or month day item. A day item's text colour, background, today dot and test tags depend on
 * the matching booking day, the selection and the appointment kind. Every input is a lambda
 * invoked on each getDayItem call, so the widget's current state is read at bind time. Today is
 * recomputed in the shop's zone for each cell.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.resources.Color.ResColor
import com.privovik.resources.Color.ThemeColor
import com.privovik.resources.Image.ResImage
import com.privovik.resources.Image.TintedImage
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarDay.DayOffDay
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarDay.OutsideBookRangeDay
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarDay.WorkdayDay
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.widgets.calendar.DayAutoTestInfoItem
import com.privovik.squireui.widgets.calendar.DayItem
import com.privovik.squireui.widgets.calendar.ItemProvider

import java.time.LocalDate
import java.time.ZoneId

import com.kizitonwose.calendarview.model.CalendarDay

class BookingChooseTimeDataProvider(
    private val shopZoneId: ZoneId,
    private val days: () -> Set<BookingChooseTimeCalendarDay>?,
    private val selectedDate: () -> LocalDate?,
    private val arrowDate: () -> LocalDate?,
    private val calendarMode: () -> BookingChooseTimeCalendarWidget.CalendarMode,
    private val selectedDateAnimationType: () -> SelectedDateAnimationType,
    private val isGroupAppt: () -> Boolean?,
) : ItemProvider {

    /**
     * Called by the binder for each cell it binds. It builds a new item every time with no
     * caching, so the result reflects the latest state.
     */
    override fun getDayItem(day: CalendarDay): DayItem {
        // Computed in the shop's zone, so past-date hiding and the today dot follow the shop's
        // calendar day, not the device's.
        val currentDate: LocalDate = LocalDate.now(shopZoneId)
        val mode = calendarMode()
        val arrowDate = arrowDate()

        val itemDate = day.date

        // Branch order matters. The arrow date wins even when it is in the past, and past dates
        // are hidden before any booking data is consulted. Only then does the mode pick week or
        // month styling.
        val item = when {
            // The widget's lambda gives null outside week mode, so no cell matches there.
            arrowDate == itemDate -> LabelArrowItem
            itemDate.isBefore(currentDate) -> {
                // Past days are tagged as outside the booking range with zero availability,
                // whatever the booking data holds.
                val autoTestInfoItem = DayAutoTestInfoItem(
                    itemDate.dayOfMonth,
                    false,
                    false,
                    false,
                    true,
                    0.0,
                )

                HiddenDayItem(autoTestInfoItem)
            }
            mode is BookingChooseTimeCalendarWidget.CalendarMode.Week -> {
                val isToday = currentDate == itemDate
                val isSelected = selectedDate() == itemDate
                // A null answer counts as a regular appointment.
                val isGroupAppt = isGroupAppt() ?: false

                // Linear scan for the first entry with this date. It is null when days is null or
                // has no such entry, which leaves gray text and no background.
                val bookingDay = days()?.find {
                    it.date == itemDate
                }

                // Selected dates and workdays with availability above zero get primary text; every
                // other day gets gray. E.g. an unselected workday with availability 0.5 gets
                // primary text, while one with 0.0 gets gray.
                val dateTextColor = when {
                    isSelected -> {
                        ResColor(R.color.bookingChooseTimeDayTextPrimary)
                    }
                    bookingDay is BookingChooseTimeCalendarDay.WorkdayDay && bookingDay.availability > 0 -> ResColor(R.color.bookingChooseTimeDayTextPrimary)
                    else -> ThemeColor(R.attr.squireColorSystemGray1)
                }

                // A selected date always gets the selection background, replacing any availability
                // background.
                val selectedDateBackground = if (isSelected) {
                    when (selectedDateAnimationType()) {
                        // SHOW and HIDE pick animated drawables and Idle a static one, as set in
                        // the widget's selectedDateAnimationType field.
                        SelectedDateAnimationType.SHOW -> ResImage(R.drawable.background_booking_choose_time_cal_selected_date_animated_show)
                        SelectedDateAnimationType.HIDE -> ResImage(R.drawable.background_booking_choose_time_cal_selected_date_animated_hide)
                        SelectedDateAnimationType.Idle -> ResImage(R.drawable.background_booking_choose_time_cal_selected_date_no_animation)
                    }
                } else {
                    when {
                        // Group appointments: available workdays get the tinted background, any
                        // other known day the outside-working one, and unknown days none.
                        isGroupAppt && bookingDay is BookingChooseTimeCalendarDay.WorkdayDay && bookingDay.availability > 0 -> {
                            ResImage(R.drawable.background_booking_choose_time_cal_working_available).let {
                                ResColor(R.color.bookingChooseTimeBackgroundSelected).let { backgroundColor ->
                                    TintedImage(backgroundColor, it)
                                }
                            }
                        }
                        // Reached for day-off days, outside-range days and workdays with zero
                        // availability.
                        isGroupAppt && bookingDay != null -> {
                            ResImage(R.drawable.background_booking_choose_time_cal_outside_working)
                        }
                        isGroupAppt -> null
                        // Regular appointments: each day kind has its own background.
                        bookingDay != null -> {
                            when (bookingDay) {
                                is BookingChooseTimeCalendarDay.OutsideBookRangeDay -> ResImage(R.drawable.background_booking_choose_time_cal_outside_booking)
                                is BookingChooseTimeCalendarDay.DayOffDay -> ResImage(R.drawable.background_booking_choose_time_cal_outside_working)
                                is BookingChooseTimeCalendarDay.WorkdayDay -> {
                                    // Availability 0.25 gives the tinted available background;
                                    // exactly 0.0 gives the unavailable one.
                                    if (bookingDay.availability > 0) {
                                        ResImage(R.drawable.background_booking_choose_time_cal_working_available).let {
                                            ResColor(R.color.bookingChooseTimeBackgroundSelected).let { backgroundColor ->
                                                TintedImage(backgroundColor, it)
                                            }
                                        }
                                    } else {
                                        ResImage(R.drawable.background_booking_choose_time_cal_working_unavailable)
                                    }
                                }
                            }
                        }
                        else -> null
                    }
                }

                // The dot is tinted with dateTextColor, so today's dot is primary when selected or
                // available and gray otherwise.
                val todayDot = if (isToday) {
                    val img = ResImage(R.drawable.current_day_dot_white)
                    TintedImage(
                        dateTextColor,
                        img,
                    )
                } else {
                    null
                }

                // dayOfMonth is null when no booking day matches, and availability falls back to
                // 0.0 for non-workdays.
                val autoTestInfoItem = DayAutoTestInfoItem(
                    bookingDay?.date?.dayOfMonth,
                    isToday,
                    isSelected,
                    bookingDay is DayOffDay,
                    bookingDay is OutsideBookRangeDay,
                    (bookingDay as? WorkdayDay)?.availability ?: 0.0,
                )

                WeekDayItem(
                    autoTestInfoItem,
                    selectedDateBackground,
                    dateTextColor,
                    todayDot,
                )
            }
            // Same rules as week mode, except for an available workday. When unselected, its
            // background is tinted with the theme's secondary colour instead of the
            // selected-background colour. Its text gets the secondary colour.
            mode is BookingChooseTimeCalendarWidget.CalendarMode.Month -> {
                val isToday = currentDate == itemDate
                val isSelected = selectedDate() == itemDate
                val isGroupAppt = isGroupAppt() ?: false

                val bookingDay = days()?.find {
                    it.date == itemDate
                }

                val dateTextColor = when {
                    isSelected -> {
                        ResColor(R.color.bookingChooseTimeDayTextPrimary)
                    }
                    bookingDay is BookingChooseTimeCalendarDay.WorkdayDay && bookingDay.availability > 0 -> ResColor(R.color.bookingChooseTimeDayTextSecondary)
                    else -> ThemeColor(R.attr.squireColorSystemGray1)
                }

                val selectedDateBackground = if (isSelected) {
                    when (selectedDateAnimationType()) {
                        SelectedDateAnimationType.SHOW -> ResImage(R.drawable.background_booking_choose_time_cal_selected_date_animated_show)
                        SelectedDateAnimationType.HIDE -> ResImage(R.drawable.background_booking_choose_time_cal_selected_date_animated_hide)
                        SelectedDateAnimationType.Idle -> ResImage(R.drawable.background_booking_choose_time_cal_selected_date_no_animation)
                    }
                } else {
                    when {
                        // The group branch keeps the selected-background tint, unlike the
                        // non-group month branch below.
                        isGroupAppt && bookingDay is BookingChooseTimeCalendarDay.WorkdayDay && bookingDay.availability > 0 -> {
                            ResImage(R.drawable.background_booking_choose_time_cal_working_available).let {
                                ResColor(R.color.bookingChooseTimeBackgroundSelected).let { backgroundColor ->
                                    TintedImage(backgroundColor, it)
                                }
                            }
                        }
                        isGroupAppt && bookingDay != null -> {
                            ResImage(R.drawable.background_booking_choose_time_cal_outside_working)
                        }
                        isGroupAppt -> null
                        bookingDay != null -> {
                            when (bookingDay) {
                                is BookingChooseTimeCalendarDay.OutsideBookRangeDay -> ResImage(R.drawable.background_booking_choose_time_cal_outside_booking)
                                is BookingChooseTimeCalendarDay.DayOffDay -> ResImage(R.drawable.background_booking_choose_time_cal_outside_working)
                                is BookingChooseTimeCalendarDay.WorkdayDay -> {
                                    if (bookingDay.availability > 0) {
                                        ResImage(R.drawable.background_booking_choose_time_cal_working_available).let {
                                            ThemeColor(R.attr.squireColorSecondary).let { backgroundColor ->
                                                TintedImage(backgroundColor, it)
                                            }
                                        }
                                    } else {
                                        ResImage(R.drawable.background_booking_choose_time_cal_working_unavailable)
                                    }
                                }
                            }
                        }
                        else -> null
                    }
                }

                val todayDot = if (isToday) {
                    val img = ResImage(R.drawable.current_day_dot_white)
                    TintedImage(
                        dateTextColor,
                        img,
                    )
                } else {
                    null
                }

                val autoTestInfoItem = DayAutoTestInfoItem(
                    bookingDay?.date?.dayOfMonth,
                    isToday,
                    isSelected,
                    bookingDay is DayOffDay,
                    bookingDay is OutsideBookRangeDay,
                    (bookingDay as? WorkdayDay)?.availability ?: 0.0,
                )
                MonthDayItem(
                    autoTestInfoItem,
                    selectedDateBackground,
                    dateTextColor,
                    todayDot,
                )
            }
            else -> {
                // Reached only when mode is neither Week nor Month; such cells are hidden like
                // past dates.
                val autoTestInfoItem = DayAutoTestInfoItem(
                    itemDate.dayOfMonth,
                    false,
                    false,
                    false,
                    true,
                    0.0,
                )
                HiddenDayItem(autoTestInfoItem)
            }
        }

        return item
    }
}
