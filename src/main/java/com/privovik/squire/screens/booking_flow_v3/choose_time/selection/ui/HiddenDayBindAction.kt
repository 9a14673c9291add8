/*
 * Binds a hidden day cell by painting its text with a color read from a shared holder, then
 * attaching the item's auto-test info to the cell.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer

import kotlin.jvm.internal.Ref

import com.kizitonwose.calendarview.model.CalendarDay as BindScope

internal class HiddenDayBindAction(
    private val colorHolder: Ref.IntRef
) : (SquireViewContainer, BindScope, HiddenDayItem) -> Unit {

    override fun invoke(container: SquireViewContainer, bindScope: BindScope, item: HiddenDayItem) {
        // Holds 0 until the paired init action has stored the resolved color.
        val color = colorHolder.element

        container.dayText.setTextColor(color)
        container.dayCell.applyAutoTestInfo(item.dayAutoTestInfoItem)
    }
}
