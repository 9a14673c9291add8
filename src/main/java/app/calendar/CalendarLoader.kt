/*
 * Builds calendar state for a month range inside a coroutine and then hands it to the view on the
 * main thread. load creates an f_2 from the view's style settings, the months, the first weekday
 * and the scope's Job. updateView then reads it from a shared reference, applies it to the view
 * and fires onComplete.
 */
package app.calendar

import com.kizitonwose.calendarview.CalendarView
import java.time.DayOfWeek
import java.time.YearMonth
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import wm.f_2

internal class CalendarLoader(
    val view: CalendarView,
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val onComplete: (() -> Unit)?,
) {
    internal suspend fun CoroutineScope.load() {
        val currentCalendarState = Ref.ObjectRef<f_2?>()

        // requireNotNull throws IllegalArgumentException if the scope's context carries no Job.
        currentCalendarState.element = f_2(
            view.outDateStyle,
            view.inDateStyle,
            view.maxRowCount,
            startMonth,
            endMonth,
            firstDayOfWeek,
            view.hasBoundaries,
            requireNotNull(coroutineContext[Job]),
        )

        // Switch back to the main thread as soon as the data is ready and set it on the view.
        withContext(Dispatchers.Main) {
            updateView(
                state = this@CalendarLoader,
                currentCalendarState = currentCalendarState
            )
        }
    }

}
