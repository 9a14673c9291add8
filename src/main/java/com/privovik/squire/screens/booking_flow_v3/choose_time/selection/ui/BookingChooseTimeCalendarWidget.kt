/*
 * A vertical layout with two CalendarViews, a one-row week strip and a month grid, whose day cells
 * are drawn from this widget's mutable state. Callers set the shop zone and the tap handler with
 * setupCalendar, build a binder with dayBinder, then attach it with setupCalendarView. The
 * binder's provider reads days, selectedDate, weekEnd, calendarMode and the animation type through
 * lambdas at bind time. After changing those fields, a caller must rebind cells with
 * setVisibleMonth(…, true) or refreshDay. Month scrolling and taps on the today control go out
 * through OnCalendarListener.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.content.Context
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.squire.databinding.WidgetBookingChooseTimeCalendarBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayBinderManager
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem
import com.privovik.squireui.widgets.calendar.delegates.DslSquireDelegate
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// Searches the view hierarchy below rootView for the first CalendarView.
fun findCalendarView(rootView: ViewGroup): CalendarView? {
    // Depth-first search in child order. A child CalendarView is returned at once; otherwise that
    // child's subtree is searched before the next sibling. Returns null when no descendant is a
    // CalendarView.
    for (view in rootView.children) {
        var calendarView: CalendarView? = null
        if (view is CalendarView) {
            calendarView = view
        } else {
            if (view is ViewGroup) {
                calendarView = findCalendarView(view)
            }
        }
        if (calendarView != null) {
            return calendarView
        }
    }

    return null
}

/**
 * The booking calendar: one week row (from the shown date, ending in an arrow) or the whole month,
 * with the days' availability as BookingChooseTimeCalendarItem hands it over.
 */
class BookingChooseTimeCalendarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    sealed class CalendarMode {
        data class Month(val yearMonth: YearMonth) : CalendarMode()
        data class Week(val date: LocalDate) : CalendarMode()
    }

    interface OnCalendarListener {
        fun onVisibleMonthChanged(yearMonth: YearMonth)
        fun onTodayDateClicked()
    }

    val binding = WidgetBookingChooseTimeCalendarBinding.inflate(LayoutInflater.from(context), this)
    val weekCalendar: CalendarView get() = binding.weekCalendar
    val monthCalendar: CalendarView get() = binding.monthCalendar
    val monthTransition: Transition = AutoTransition()
    val weekTransition: Transition = AutoTransition()

    var animate = false
    /**
     * Null until a caller sets it. Until then the provider treats the calendar as a week view of
     * today in shopZoneId.
     */
    var calendarMode: CalendarMode? = null
    var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    /**
     * This date is drawn as the arrow cell, but only while calendarMode is a Week.
     */
    var weekEnd: LocalDate? = null
    var selectedDate: LocalDate? = null
    var days: Set<BookingChooseTimeCalendarDay>? = null
    var selectedDateAnimationType = SelectedDateAnimationType.Idle
    /**
     * Settable only through setupCalendar. dayBinder copies its current value into the provider,
     * so set it before building the binder.
     */
    var shopZoneId: ZoneId = ZoneId.systemDefault()
        private set

    private var listener: OnCalendarListener? = null
    /**
     * Read when a day is tapped, not when the binder is built, so a later setupCalendar call still
     * replaces the handler.
     */
    private var onDayClick: (LocalDate, DayItem) -> Unit = { _, _ -> }
    private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

    init {
        orientation = VERTICAL
        // the week row pages week by week, the month view month by month
        weekCalendar.updateMonthConfiguration(InDateStyle.NONE, OutDateStyle.NONE, 1, false)
        // Six rows with month boundaries fit any month. In-dates in every month and out-dates to
        // the row end keep each row a full week.
        monthCalendar.updateMonthConfiguration(InDateStyle.ALL_MONTHS, OutDateStyle.END_OF_ROW, 6, true)
        // Only month-grid scrolling updates the title and notifies the listener; week-row
        // scrolling reports nothing.
        monthCalendar.monthScrollListener = { month ->
            binding.monthTitle.text = monthTitleFormatter.format(month.yearMonth)
            listener?.onVisibleMonthChanged(month.yearMonth)
        }
        binding.today.setOnClickListener { listener?.onTodayDateClicked() }
    }

    fun setOnCalendarListener(listener: OnCalendarListener) {
        this.listener = listener
    }

    fun setupCalendar(shopZoneId: ZoneId, onDayClick: (LocalDate, DayItem) -> Unit) {
        this.shopZoneId = shopZoneId
        this.onDayClick = onDayClick
    }

    /** Binds the day cells of both calendars; only clickable cells report their taps. */
    fun dayBinder(): DayBinderManager<SquireViewContainer> {
        // Each lambda reads the widget's field at bind time, except shopZoneId, which is passed by
        // value now. The last lambda returns null, which the provider reads as false, so its
        // group-appointment branches are not taken here.
        val provider = BookingChooseTimeDataProvider(
            shopZoneId,
            { days },
            { selectedDate },
            { if (calendarMode is CalendarMode.Week) weekEnd else null },
            { calendarMode ?: CalendarMode.Week(LocalDate.now(shopZoneId)) },
            { selectedDateAnimationType },
            { null },
        )
        @Suppress("UNCHECKED_CAST")
        val delegates = listOf(
            DslSquireDelegate(HiddenDayPredicate, HiddenDayBinderConfig(Color.ResColor(R.color.systemGray4))),
            DslSquireDelegate(LabelArrowPredicate, LabelArrowBinderConfig(Image.ResImage(R.drawable.ic_chevron_right_no_padding))),
            DslSquireDelegate(WeekDayPredicate, WeekDayBinderConfig),
            DslSquireDelegate(MonthDayPredicate, MonthDayBinderConfig),
        ) as List<DayDelegate<DayItem, SquireViewContainer>>
        // Taps on items that are not ClickableDay are dropped. The date comes from the tapped
        // CalendarDay, not from the item.
        return DayBinderManager(BookingChooseTimeCalendarWidgetViewContainerCreator1, { day, item ->
            if (item is ClickableDay) onDayClick(day.date, item)
        }, provider, delegates)
    }

    /** Pages the calendar over startMonth..endMonth, its weeks starting on firstDayOfWeek. */
    fun setupCalendarView(calendarView: CalendarView, startMonth: YearMonth, endMonth: YearMonth, binder: DayBinderManager<SquireViewContainer>) {
        calendarView.dayBinder = binder
        calendarView.setup(startMonth, endMonth, firstDayOfWeek)
    }

    /** Shows `from` and hides `to`, animated when animate is set. */
    fun transitionContainers(from: ViewGroup, to: ViewGroup, transition: Transition) {
        // beginDelayedTransition must run before the visibility changes so it records the start
        // state. With animate false the swap is instant.
        if (animate) TransitionManager.beginDelayedTransition(this, transition)
        from.visibility = View.VISIBLE
        to.visibility = View.GONE
    }

    fun setVisibleMonth(yearMonth: YearMonth, refreshAll: Boolean) {
        binding.monthTitle.text = monthTitleFormatter.format(yearMonth)
        // Rebinding every cell of both calendars makes the provider re-read all widget state;
        // without it only the title changes.
        if (refreshAll) {
            monthCalendar.notifyCalendarChanged()
            weekCalendar.notifyCalendarChanged()
        }
    }

    fun scrollToDate(calendarView: CalendarView, date: LocalDate) {
        calendarView.scrollToDate(date)
    }

    companion object {
        /**
         * Rebinds the cell for one date only, e.g. after changing selectedDate or that date's
         * entry in days.
         */
        fun refreshDay(calendarView: CalendarView, day: LocalDate) = calendarView.notifyDateChanged(day)
    }
}
