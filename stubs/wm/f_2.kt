// Stand-in for the kizitonwose CalendarView library's MonthConfig (obfuscated wm.f_2, not served): the
// settings its async setup job builds off the main thread and hands to CalendarView.v0.
package wm

import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import java.time.DayOfWeek
import java.time.YearMonth
import kotlinx.coroutines.Job

class f_2(
    val outDateStyle: OutDateStyle,
    val inDateStyle: InDateStyle,
    val maxRowCount: Int,
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val hasBoundaries: Boolean,
    val job: Job,
)
