/*
 * Tests ScheduleCalendarWidget and the day items of RangeCalendarView. The widget tests give the
 * calendar a DayBinderManager built from a container factory, a tap callback, a DataProvider and a
 * list of day delegates. They then lay the activity out so the current month's page is bound, and
 * find days by walking the page for TextViews with the id dayText. The range test asks
 * RangeDataProvider directly which DayItem a CalendarDay gets, without any view.
 */
package com.privovik.squireui.widgets.calendar

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.privovik.common.time.LocalDateRange
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.layOut
import com.privovik.squireui.showInActivity
import com.privovik.squireui.widgets.calendar.delegates.DslSquireDelegate
import com.privovik.squireui.widgets.calendar.delegates.HiddenDayItem
import com.privovik.squireui.widgets.calendar.delegates.LabelDayItem
import com.privovik.squireui.widgets.calendar.delegates.RangeEndDayItem
import com.privovik.squireui.widgets.calendar.delegates.RangeMiddleDayItem
import com.privovik.squireui.widgets.calendar.delegates.RangeStartDayItem
import com.privovik.squireui.widgets.calendar.delegates.SelectedDayDelegateLambda
import com.privovik.squireui.widgets.calendar.delegates.SelectedDayItem
import com.privovik.squireui.widgets.calendar.delegates.SelectedDayPredicate
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import com.privovik.squireui.widgets.calendar.delegates.UndisplayedDayBinderBlock
import com.privovik.squireui.widgets.calendar.delegates.UndisplayedDayPredicate
import com.privovik.squireui.widgets.calendar.delegates.labelDayDelegate
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleCalendarWidgetTest {

    /**
     * Depth-first walk that collects every dayText view under this view in child order, so a
     * page's days come out in the order the calendar holds them.
     */
    private fun View.dayTexts(): List<TextView> = when {
        this is TextView && id == R.id.dayText -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).dayTexts() }
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun showsTheMonthAndReportsTheTappedDay() {
        // Runs on the current month, so the expected title and day count are computed from
        // YearMonth.now, not fixed.
        val month = YearMonth.now()
        var shownMonth: YearMonth? = null
        var tapped: Pair<LocalDate, DayItem>? = null
        val (activity, widget) = showInActivity { context ->
            ScheduleCalendarWidget(context).apply {
                monthListener = { shownMonth = it }
                // The delegate list is cast unchecked to the DayDelegate list type the manager
                // takes, which is why the test suppresses UNCHECKED_CAST.
                calendarView.dayBinder = DayBinderManager(
                    ::SquireViewContainer,
                    { day, item -> tapped = day.date to item },
                    ScheduleCalendarWidget.DataProvider({ null }, { LocalDate.MIN }, { null }),
                    listOf(
                        labelDayDelegate(Color.ResColor(R.color.primaryLabel)),
                        DslSquireDelegate(UndisplayedDayPredicate(), UndisplayedDayBinderBlock())
                    ) as List<DayDelegate<DayItem, SquireViewContainer>>
                )
            }
        }
        layOut(activity)

        assertEquals(month, shownMonth)
        val title = widget.findViewById<TextView>(R.id.datesTitle).text.toString()
        // The LLLL pattern gives the standalone month name in the default locale, so the title
        // must be the month name alone, with no year.
        assertEquals(DateTimeFormatter.ofPattern("LLLL", Locale.getDefault()).format(month), title)
        val page = widget.calendarView.getChildAt(0)
        // Cells with empty text are dropped; the rest must be exactly 1 through the month's
        // length, so days of neighbouring months are expected to show no text.
        val shownDays = page.dayTexts().filter { it.text.isNotEmpty() }.map { it.text.toString().toInt() }
        assertEquals((1..month.lengthOfMonth()).toList(), shownDays)

        // The click goes to the text's parent, the day cell, which is expected to report the date
        // together with LabelDayItem.
        val fifteenth = page.dayTexts().first { it.text.toString() == "15" }
        (fifteenth.parent as View).performClick()

        assertEquals(month.atDay(15) to LabelDayItem, tapped)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theSelectedDayIsDrawnInItsColour() {
        val month = YearMonth.now()
        val green = 0xFF00FF00.toInt()
        val (activity, widget) = showInActivity { context ->
            ScheduleCalendarWidget(context).apply {
                // The first DataProvider function here returns the 15th, and SelectedDayPredicate
                // with its delegate is in the list, so that day is expected in the given colour.
                calendarView.dayBinder = DayBinderManager(
                    ::SquireViewContainer,
                    { _, _ -> },
                    ScheduleCalendarWidget.DataProvider({ month.atDay(15) }, { LocalDate.MIN }, { null }),
                    listOf(
                        labelDayDelegate(Color.ResColor(R.color.primaryLabel)),
                        DslSquireDelegate(SelectedDayPredicate, SelectedDayDelegateLambda(Color.PlainColor(green), Image.ColorImage(Color.PlainColor(green)))),
                        DslSquireDelegate(UndisplayedDayPredicate(), UndisplayedDayBinderBlock())
                    ) as List<DayDelegate<DayItem, SquireViewContainer>>
                )
            }
        }
        layOut(activity)

        val fifteenth = widget.calendarView.getChildAt(0).dayTexts().first { it.text.toString() == "15" }
        // currentTextColor is compared with the same ARGB int that was passed in as PlainColor.
        assertEquals(green, fifteenth.currentTextColor)
    }

    @Test
    fun rangeDaysAreMarkedByTheirPlaceInTheRange() {
        val start = LocalDate.of(2025, 3, 3)
        // Builds a CalendarDay for the date and owner and asks a RangeDataProvider fixed to range
        // which item it maps to.
        fun item(date: LocalDate, range: LocalDateRange?, owner: DayOwner = DayOwner.THIS_MONTH) =
            RangeCalendarView.RangeDataProvider { range }.getDayItem(CalendarDay(date, owner))
        // A five-day range: the start day, the fourth day after it, and the days between.
        val range = LocalDateRange(start, start.plusDays(4))

        assertEquals(RangeStartDayItem, item(start, range))
        assertEquals(RangeMiddleDayItem, item(start.plusDays(2), range))
        assertEquals(RangeEndDayItem, item(start.plusDays(4), range))
        assertEquals(LabelDayItem, item(start.plusDays(5), range))
        // A range that starts and ends on the same day gives SelectedDayItem, not
        // RangeStartDayItem.
        assertEquals(SelectedDayItem, item(start, LocalDateRange(start, start)))
        assertEquals(LabelDayItem, item(start, null))
        // Owner NEXT_MONTH outweighs range membership: a middle day owned by the next month is
        // HiddenDayItem.
        assertTrue(item(start.plusDays(2), range, DayOwner.NEXT_MONTH) == HiddenDayItem)
    }
}
