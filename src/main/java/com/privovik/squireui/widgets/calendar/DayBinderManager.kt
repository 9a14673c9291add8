/*
 * Adapts the calendar library's DayBinder to an item and delegate model: each bind asks the
 * ItemProvider for the day's DayItem, stores the day and item on the container, and hands the
 * drawing to one delegate.
 */
package com.privovik.squireui.widgets.calendar

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder

class DayBinderManager<V : BaseViewContainer>(
    private val viewContainerCreator: (View) -> V,
    private val onDayClicked: (CalendarDay, DayItem) -> Unit,
    private val itemProvider: ItemProvider,
    private val delegates: List<DayDelegate<DayItem, V>>
) : DayBinder<V> {

    override fun create(view: View): V {
        return viewContainerCreator(view)
    }

    override fun bind(container: V, day: CalendarDay) {
        container.day = day
        val item = itemProvider.getDayItem(day)
        container.dayItem = item
        // The first accepting delegate wins, so list order sets priority; if none accepts, first
        // throws NoSuchElementException.
        val delegate = delegates.first {
            it.accepts(item)
        }
        delegate.initialize(container.view.context)
        delegate.bind(container, day, item)
        // Recycled cells get a new listener on each bind, so a click always reports the most
        // recently bound day and item.
        container.view.setOnClickListener { onDayClicked(day, item) }
    }

}
