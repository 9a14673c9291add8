// Stand-in for the old kizitonwose CalendarView library (com.kizitonwose.calendarview, not served):
// a horizontal RecyclerView paged by month. Each page shows the month header and the month's weeks
// as rows of seven day views, inflated from cv_monthHeaderResource and cv_dayViewResource and bound
// by monthHeaderBinder and dayBinder; monthScrollListener hears the month that comes into view.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import com.privovik.squirecutzconnect.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import wm.f_2

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource: Int = 0
    var monthHeaderResource: Int = 0

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; notifyCalendarChanged() }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; notifyCalendarChanged() }
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null
    /**
     * Int.MIN_VALUE in both parts gives each day an equal share of the row's width and a wrapped
     * height here, not the real library's square days sized from the calendar's width.
     */
    var daySize: Size = Size(Int.MIN_VALUE, Int.MIN_VALUE)
        set(value) { field = value; notifyCalendarChanged() }

    var inDateStyle = InDateStyle.ALL_MONTHS
    var outDateStyle = OutDateStyle.END_OF_ROW
    var maxRowCount = 6
    var hasBoundaries = true
    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()
    private var reportedMonth: CalendarMonth? = null
    private val monthLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)

    init {
        // Only the day and month-header layouts are read from XML here, and the view is always
        // horizontal and snaps one page at a time; the real library also reads attributes such as
        // cv_orientation, cv_scrollMode, cv_inDateStyle, cv_outDateStyle and cv_maxRowCount, which
        // are ignored here.
        context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0).apply {
            dayViewResource = getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
            monthHeaderResource = getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
            recycle()
        }
        layoutManager = monthLayoutManager
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = MonthAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrollListenerIfNeeded()
            }
        })
    }

    fun updateMonthConfiguration(
        inDateStyle: InDateStyle = this.inDateStyle,
        outDateStyle: OutDateStyle = this.outDateStyle,
        maxRowCount: Int = this.maxRowCount,
        hasBoundaries: Boolean = true
    ) {
        this.inDateStyle = inDateStyle
        this.outDateStyle = outDateStyle
        this.maxRowCount = maxRowCount
        this.hasBoundaries = hasBoundaries
        generateMonths()
    }

    /** The library's month-config setter (obfuscated v0), fed by its async setup job (app/calendar). */
    fun v0(config: f_2) {
        inDateStyle = config.inDateStyle; outDateStyle = config.outDateStyle
        maxRowCount = config.maxRowCount; hasBoundaries = config.hasBoundaries
        setup(config.startMonth, config.endMonth, config.firstDayOfWeek)
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        generateMonths()
    }

    /** Sets up like setup and runs completion afterwards, on the main thread. */
    fun setupAsync(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek, completion: (() -> Unit)? = null) {
        // Months are built on the calling thread before this returns; the real library builds them
        // in a background job.
        setup(startMonth, endMonth, firstDayOfWeek)
        post { completion?.invoke() }
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index == -1) return
        monthLayoutManager.scrollToPositionWithOffset(index, 0)
        post { notifyMonthScrollListenerIfNeeded() }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index != -1) smoothScrollToPosition(index)
    }

    /** Scrolls to the page (month, or week when paging by week) that holds the date. */
    fun scrollToDate(date: LocalDate) {
        val index = months.indexOfFirst { month -> month.weekDays.any { week -> week.any { it.date == date && it.owner == DayOwner.THIS_MONTH } } }
        if (index == -1) return
        monthLayoutManager.scrollToPositionWithOffset(index, 0)
        post { notifyMonthScrollListenerIfNeeded() }
    }

    fun findFirstVisibleMonth(): CalendarMonth? =
        months.getOrNull(monthLayoutManager.findFirstVisibleItemPosition())

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.any { it.date == date } }) adapter?.notifyItemChanged(index)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (findFirstVisibleMonth() != reportedMonth) post { notifyMonthScrollListenerIfNeeded() }
    }

    private fun notifyMonthScrollListenerIfNeeded() {
        val month = findFirstVisibleMonth() ?: return
        if (month == reportedMonth) return
        reportedMonth = month
        monthScrollListener?.invoke(month)
    }

    private fun generateMonths() {
        val start = startMonth ?: return
        val end = endMonth ?: return
        val result = mutableListOf<CalendarMonth>()
        var month = start
        while (month <= end) {
            result += generateMonth(month, isFirst = month == start)
            month = month.plusMonths(1)
        }
        // one row without month boundaries: the library pages week by week
        months = if (maxRowCount == 1 && !hasBoundaries) weekPages(start, end) else result
        reportedMonth = null
        notifyCalendarChanged()
    }

    private fun weekPages(start: YearMonth, end: YearMonth): List<CalendarMonth> {
        var day = start.atDay(1).minusDays(((start.atDay(1).dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val pages = mutableListOf<CalendarMonth>()
        while (day <= end.atEndOfMonth()) {
            val week = (0L..6L).map { CalendarDay(day.plusDays(it), DayOwner.THIS_MONTH) }
            pages += CalendarMonth(YearMonth.from(day), listOf(week))
            day = day.plusDays(7)
        }
        return pages
    }

    private fun generateMonth(month: YearMonth, isFirst: Boolean): CalendarMonth {
        val first = month.atDay(1)
        val days = mutableListOf<CalendarDay>()
        val withInDates = inDateStyle == InDateStyle.ALL_MONTHS || (inDateStyle == InDateStyle.FIRST_MONTH && isFirst)
        if (withInDates) {
            val inDays = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            for (i in inDays downTo 1) days += CalendarDay(first.minusDays(i.toLong()), DayOwner.PREVIOUS_MONTH)
        }
        for (day in 1..month.lengthOfMonth()) days += CalendarDay(month.atDay(day), DayOwner.THIS_MONTH)
        val target = when (outDateStyle) {
            OutDateStyle.END_OF_ROW -> (days.size + 6) / 7 * 7
            OutDateStyle.END_OF_GRID -> maxOf(maxRowCount * 7, (days.size + 6) / 7 * 7)
            OutDateStyle.NONE -> days.size
        }
        var next = month.atEndOfMonth()
        while (days.size < target) {
            next = next.plusDays(1)
            days += CalendarDay(next, DayOwner.NEXT_MONTH)
        }
        return CalendarMonth(month, days.chunked(7))
    }

    private class MonthHolder(val root: LinearLayout) : ViewHolder(root) {
        var header: ViewContainer? = null
        val weeks = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
    }

    @Suppress("UNCHECKED_CAST")
    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            val holder = MonthHolder(root)
            val headerBinder = monthHeaderBinder
            if (monthHeaderResource != 0 && headerBinder != null) {
                val header = LayoutInflater.from(root.context).inflate(monthHeaderResource, root, false)
                root.addView(header)
                holder.header = headerBinder.create(header)
            }
            root.addView(holder.weeks, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            return holder
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            holder.header?.let { (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?)?.bind(it, month) }
            holder.weeks.removeAllViews()
            val binder = dayBinder as DayBinder<ViewContainer>?
            if (dayViewResource == 0 || binder == null) return
            val inflater = LayoutInflater.from(holder.root.context)
            for (week in month.weekDays) {
                val row = LinearLayout(holder.root.context).apply { orientation = LinearLayout.HORIZONTAL }
                for (day in week) {
                    val dayView = inflater.inflate(dayViewResource, row, false)
                    val size = daySize
                    row.addView(
                        dayView,
                        if (size.width == Int.MIN_VALUE) LinearLayout.LayoutParams(0, size.height.orWrap(), 1f)
                        else LinearLayout.LayoutParams(size.width, size.height.orWrap())
                    )
                    // Here create runs on every bind for a freshly inflated view, whereas the real
                    // library creates each day's container once per holder and rebinds it.
                    binder.bind(binder.create(dayView), day)
                }
                holder.weeks.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }

        private fun Int.orWrap() = if (this == Int.MIN_VALUE) LayoutParams.WRAP_CONTENT else this
    }
}
