/*
 * Range-selection calendar widget that inflates its own layout, sets up the CalendarView's month
 * grid and keeps a month title in step with scrolling. currentMonth is the shared state: the
 * scroll listener updates it and the title, and the previous and next buttons scroll relative to
 * it. RangeDataProvider classifies each day against a supplied date range so day delegates can
 * draw a start, middle, end or single selection.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import com.privovik.common.time.LocalDateRange
import com.privovik.common.time.toYearMonth
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.WidgetRangeCalendarBinding
import com.privovik.squireui.utils.dimenPixels
import com.privovik.squireui.widgets.MonthBinder
import com.privovik.squireui.widgets.calendar.delegates.HiddenDayItem
import com.privovik.squireui.widgets.calendar.delegates.LabelDayItem
import com.privovik.squireui.widgets.calendar.delegates.RangeEndDayItem
import com.privovik.squireui.widgets.calendar.delegates.RangeMiddleDayItem
import com.privovik.squireui.widgets.calendar.delegates.RangeStartDayItem
import com.privovik.squireui.widgets.calendar.delegates.SelectedDayItem
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.utils.Size
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

class RangeCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @StyleRes defStyleAttr: Int = DEFAULT_STYLE_ATTR
) : CalendarWidget<SquireViewContainer>(context, attrs, defStyleAttr) {

    private val binding: WidgetRangeCalendarBinding
    override val calendarView: CalendarView

    /**
     * Starts at today's month and changes only when the scroll listener reports a new visible
     * month.
     */
    @JvmField
    internal var currentMonth: YearMonth = LocalDate.now().toYearMonth()
    /**
     * Built once, at construction, from a localized pattern resource and the default locale.
     */
    private val monthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        context.getString(R.string.calendar_month_pattern), Locale.getDefault()
    )
    var onStartDateClickListener: () -> Unit = {}

    init {
        // Inflating with this as the root attaches the layout to this view, which is what
        // WidgetRangeCalendarBinding.bind(this) then reads.
        LayoutInflater.from(context)
            .inflate(R.layout.widget_range_calendar, this)

        binding = WidgetRangeCalendarBinding.bind(this)

        calendarView = binding.calendar

        // ALL_MONTHS and END_OF_GRID fill every month into full weeks, so days from neighbouring
        // months appear; RangeDataProvider turns those into HiddenDayItem.
        calendarView.updateMonthConfiguration(InDateStyle.ALL_MONTHS, OutDateStyle.END_OF_GRID, 6, true)

        val itemSizePortrait = calendarView.dimenPixels(
            R.dimen.calendar_item_height
        )
        // Only the height is fixed from the dimension; the width is Int.MIN_VALUE, which the
        // library treats as its automatic size.
        calendarView.daySize = Size(Int.MIN_VALUE, itemSizePortrait)

        calendarView.monthHeaderBinder = MonthBinder()

        calendarView.monthScrollListener =
            fun(calendarMonth: CalendarMonth) {
                // The buttons below step from this value, so they move relative to the month last
                // scrolled to.
                currentMonth = calendarMonth.yearMonth
                binding.datesTitle.text = monthFormatter.format(currentMonth)
            }

        binding.calendarPrevious.setOnClickListener {
            // For example, from March this scrolls to February; currentMonth changes only once the
            // scroll listener fires.
            calendarView.smoothScrollToMonth(currentMonth.minusMonths(1))
        }

        binding.calendarNext.setOnClickListener {
            calendarView.smoothScrollToMonth(currentMonth.plusMonths(1))
        }

        binding.startDateLabel.patternRes = R.string.calendar_label_date_pattern
        binding.endDateLabel.patternRes = R.string.calendar_label_date_pattern

        // Only the start label forwards clicks; the end label has no listener here.
        binding.startDateLabel.setOnClickListener {
            onStartDateClickListener()
        }
    }

    /**
     * Puts the drawable at the start of the month title; passing null removes it.
     */
    fun setIconDrawable(drawable: Drawable?) {
        binding.datesTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    class RangeDataProvider(
        private val datesRange: () -> LocalDateRange?
    ) : ItemProvider {

        override fun getDayItem(date: CalendarDay): DayItem {
            // The range is read on every call, so a changed range shows the next time a day is
            // bound.
            val range = datesRange()

            // Days from neighbouring months are hidden before the range is checked, even when they
            // fall inside it.
            if (date.owner != DayOwner.THIS_MONTH) return HiddenDayItem

            var itemType: DayItem = LabelDayItem
            if (range != null) {
                val startDate = range.start
                val endDate = range.endInclusive
                itemType =
                    when {
                        // A one-day range matches here before the start and end branches, so it is
                        // drawn as a single selection.
                        startDate == endDate && startDate == date.date -> SelectedDayItem
                        startDate == date.date -> RangeStartDayItem
                        endDate == date.date -> RangeEndDayItem
                        // Both comparisons are strict; for a range from the 3rd to the 6th, only
                        // the 4th and 5th are middle days.
                        date.date.isAfter(startDate) && date.date.isBefore(endDate) -> RangeMiddleDayItem
                        else -> LabelDayItem
                    }
            } else {
                itemType = LabelDayItem
            }
            return itemType
        }
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
