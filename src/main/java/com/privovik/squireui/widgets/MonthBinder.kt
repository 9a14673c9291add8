/*
 * Fills a calendar month header's legend with weekday labels, starting from the day that
 * firstDayOfWeekProvider returns, each label produced by dayOfWeekFormatter from the day and its
 * column index. The rotated week is cached and rebuilt only when the first day changes. Each
 * container's legend is filled on its first bind and then marked through its tag, so later binds
 * of that container leave it untouched.
 */
package com.privovik.squireui.widgets

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

class MonthBinder @JvmOverloads constructor(
        private val firstDayOfWeekProvider: () -> DayOfWeek = {
            WeekFields.of(Locale.getDefault()).firstDayOfWeek
        },
        private val dayOfWeekFormatter: (DayOfWeek, Int) -> CharSequence = { dayOfWeek: DayOfWeek, _: Int ->
            dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault())
        }
): MonthHeaderFooterBinder<MonthViewContainer> {

    // Holds the seven days in display order; its first element is the first day the order was
    // built for.
    private var cachedDaysOfWeek: Array<DayOfWeek>? = null

    override fun create(view: View): MonthViewContainer = MonthViewContainer(view)

    override fun bind(container: MonthViewContainer, month: CalendarMonth) {
        val layout = (container as MonthViewContainer).legendLayout
        // Once set, this tag stops all later binds on this container, so a change of first day
        // only shows in containers bound afterwards.
        if (layout.tag == null) {
            layout.tag = month.yearMonth
            val childCount = layout.childCount
            val firstDayOfWeek = firstDayOfWeekProvider()

            if (cachedDaysOfWeek == null || firstDayOfWeek != cachedDaysOfWeek!![0]) {
                // Only recalculate days of week if the `firstDayOfWeek` changed.
                cachedDaysOfWeek = DayOfWeek.values().let {
                    if (firstDayOfWeek != it[0]) {
                        // Worked example: for SUNDAY, ordinal 6, the slices are [SUNDAY] and
                        // [MONDAY..SATURDAY], which join to give SUNDAY first.
                        it.sliceArray(firstDayOfWeek.ordinal until it.size) + it.sliceArray(0 until firstDayOfWeek.ordinal)
                    } else {
                        it
                    }
                }
            }

            // Child i gets day i of the rotated week, so every child must be a TextView and there
            // can be at most seven of them.
            for (i in 0 until childCount) {
                (layout.getChildAt(i) as TextView).text = dayOfWeekFormatter(
                        cachedDaysOfWeek!![i],
                        i
                )
            }
        }
    }


}
