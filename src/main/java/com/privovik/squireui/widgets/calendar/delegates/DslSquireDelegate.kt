/*
 * Adapts a binder-building block into a DayDelegate. The block runs once at construction to fill
 * the binder. initialize forwards the context to the binder's init, and bind resets the container
 * before calling the binder's bind with it. The isType predicate decides acceptance.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.content.Context
import com.kizitonwose.calendarview.model.CalendarDay
import com.privovik.squireui.widgets.DayCell
import com.privovik.squireui.widgets.calendar.BaseViewContainer
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem

class DslSquireDelegate<T : DayItem>(
    val isType: (DayItem) -> Boolean,
    block: SquireDelegateBinder<T>.() -> Unit
) : DayDelegate<T, SquireViewContainer>() {

    val scope = SquireDelegateBinder<T>().apply(block)

    override fun bind(
        container: BaseViewContainer,
        day: CalendarDay,
        item: T
    ) {
        // The cast throws if a container of another kind is passed.
        container as SquireViewContainer
        val dayText = day.date.dayOfMonth.toString()
        container.dayText.apply {
            text = dayText
        }
        // Clears the background, the image and the compound drawables on each bind, so a recycled
        // cell keeps nothing from an earlier day unless the binder sets it again.
        val background = DayCell.Background.NONE
        container.dayCell.apply {
            setCustomBackground(background)
            setImageDrawable(null)
        }
        container.dayText.setCompoundDrawables(null, null, null, null)

        scope.bind.invoke(container, day, item)
    }

    override fun initialize(context: Context) {
        scope.init(context)
    }

    override fun accepts(item: DayItem): Boolean = isType(item)
}
