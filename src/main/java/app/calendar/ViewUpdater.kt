/*
 * Applies the loaded calendar state to the view through v0, then invokes the optional completion
 * callback.
 */
package app.calendar

import kotlin.jvm.internal.Ref
import wm.f_2

internal fun updateView(state: CalendarLoader, currentCalendarState: Ref.ObjectRef<f_2?>) {
    val calendarView = state.view
    val newState = currentCalendarState.element as f_2
    calendarView.v0(newState)
    state.onComplete?.invoke()
}
