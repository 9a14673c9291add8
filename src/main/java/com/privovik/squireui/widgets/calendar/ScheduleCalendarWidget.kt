/*
 * Shows a month-grid calendar that runs from one month before the current month to six months
 * after it, with a title and previous/next arrows that follow the visible month. Each scroll runs
 * monthScrollListener, which stores currentMonth, redraws the title, recomputes the arrow states
 * and then calls monthListener. The arrow click handlers scroll relative to currentMonth, so they
 * rely on that listener having run. DataProvider chooses each day's visual item from
 * caller-supplied lambdas for the selected date, the first schedule date and the current time.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.privovik.common.time.ShopDateTime
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.WidgetCalendarScheduleBinding
import com.privovik.squireui.utils.dimenPixels
import com.privovik.squireui.utils.updateText
import com.privovik.squireui.widgets.MonthBinder
import com.privovik.squireui.widgets.calendar.delegates.DotTodayItem
import com.privovik.squireui.widgets.calendar.delegates.HiddenDayItem
import com.privovik.squireui.widgets.calendar.delegates.LabelDayItem
import com.privovik.squireui.widgets.calendar.delegates.SelectedDayItem
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import com.privovik.squireui.widgets.calendar.delegates.UndisplayedDayItem
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.utils.Size
import com.privovik.common.time.toYearMonth
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

class ScheduleCalendarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CalendarWidget<SquireViewContainer>(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated layout directly to the widget.
     */
    private val binding: WidgetCalendarScheduleBinding =
        WidgetCalendarScheduleBinding.inflate(LayoutInflater.from(context), this)
    override val calendarView: CalendarView = binding.calendar
    /**
     * Starts at the system's current month, is overwritten on every scroll callback, and is read
     * by both arrow click handlers.
     */
    @JvmField
    internal var currentMonth: YearMonth = LocalDate.now().toYearMonth()
    /**
     * Called last in the scroll callback, after the title and arrows are updated; it does nothing
     * by default.
     */
    var monthListener: (YearMonth) -> Unit = {}
    private val monthFormatter =
        DateTimeFormatter.ofPattern(context.getString(R.string.calendar_month_pattern), Locale.getDefault())
    private val monthWithoutYearFormatter = DateTimeFormatter.ofPattern(
        context.getString(R.string.calendar_month_without_year_pattern),
        Locale.getDefault()
    )
    /**
     * YearMonth.now() is read on each call, not at construction: a month in the current year uses
     * the pattern without a year, and a month in any other year uses the full pattern.
     */
    val defaultTitleLabelProvider: (YearMonth) -> String = { month ->
        val currentMonth = YearMonth.now()
        val formatter = if (currentMonth.year == month.year)
            monthWithoutYearFormatter
        else
            monthFormatter
        formatter.format(month)
    }
    private val titleLabelProvider: (YearMonth) -> String = defaultTitleLabelProvider

    init {
        // Six rows, with in-dates for all months and out-dates to the end of the grid, give every
        // month the same grid height.
        calendarView.updateMonthConfiguration(
            InDateStyle.ALL_MONTHS,
            OutDateStyle.END_OF_GRID,
            6,
            true
        )
        val calendarItemHeight = calendarView.dimenPixels(R.dimen.calendar_item_height)
        calendarView.daySize = Size(Int.MIN_VALUE, calendarItemHeight)
        calendarView.monthHeaderBinder = MonthBinder()
        calendarView.monthScrollListener = { calendarMonth ->
            currentMonth = calendarMonth.yearMonth
            binding.datesTitle.updateText(titleLabelProvider(currentMonth))
            binding.calendarPrevious.isEnabled =
                isEnabled && binding.calendar.canScrollHorizontally(-1)
            binding.calendarNext.isEnabled = isEnabled && binding.calendar.canScrollHorizontally(1)
            monthListener(currentMonth)

        }
        // This local shadows the currentMonth property, which is why the click handlers below use
        // this.currentMonth.
        val currentMonth = YearMonth.now()
        val endMonth = currentMonth.plusMonths(6)
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // For a current month M, the range is M-1 through M+6, eight months in all; once the async
        // setup finishes, the view scrolls to today's date.
        calendarView.setupAsync(
            currentMonth.minusMonths(1),
            endMonth,
            firstDayOfWeek
        ) { calendarView.scrollToDate(LocalDate.now()) }
        binding.calendarPrevious.setOnClickListener {
            calendarView.smoothScrollToMonth(this.currentMonth.minusMonths(1))
        }
        binding.calendarNext.setOnClickListener {
            calendarView.smoothScrollToMonth(this.currentMonth.plusMonths(1))
        }
    }

    /**
     * Both arrows follow the enabled flag directly, ignoring scroll limits, until the next scroll
     * callback recomputes them.
     */
    override fun setEnabled(enabled: Boolean) {
        with (binding) {
            calendar.isEnabled = enabled
            calendarPrevious.isEnabled = enabled
            calendarNext.isEnabled = enabled
        }
        super.setEnabled(enabled)
    }

    /**
     * The lambdas are called on every getDayItem call, so each bind sees their current values.
     */
    class DataProvider(
        private val selectedDate: () -> LocalDate?,
        private val firstScheduleDate: () -> LocalDate?,
        private val currentTime: () -> ShopDateTime?,
    ) : ItemProvider {
        override fun getDayItem(day: CalendarDay): DayItem {
            // If currentTime yields null, today is null and no day gets the today item.
            val today = currentTime.invoke()?.toLocalDate()
            // Checks run in order: today wins over selected and carries whether it is also
            // selected, then selected, then days before firstScheduleDate are hidden (a null
            // firstScheduleDate hides nothing), and all remaining days get a label; days from
            // other months are undisplayed.
            return if (day.owner == DayOwner.THIS_MONTH) {
                if (today == day.date)
                    DotTodayItem(day.date == selectedDate.invoke())
                else if (selectedDate.invoke() == day.date)
                    SelectedDayItem
                else if (firstScheduleDate.invoke()?.let { day.date.isBefore(it) } == true)
                    HiddenDayItem
                else
                    LabelDayItem
            } else {
                UndisplayedDayItem
            }
        }
    }
}
