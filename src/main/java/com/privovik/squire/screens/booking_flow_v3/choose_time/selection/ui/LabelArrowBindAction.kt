/*
 * Binds a label-arrow cell by showing the drawable cached in the shared holder, removing the
 * cell's padding and clearing the day text.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.graphics.drawable.Drawable

import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer

import kotlin.jvm.internal.Ref

import com.kizitonwose.calendarview.model.CalendarDay as BindScope

internal class LabelArrowBindAction(
    private val drawableHolder: Ref.ObjectRef<Drawable?>
) : (SquireViewContainer, BindScope, LabelArrowItem) -> Unit {

    override fun invoke(container: SquireViewContainer, bindScope: BindScope, item: LabelArrowItem) {
        // Stays null until LabelArrowInitAction runs, and a null drawable leaves the cell with no
        // image.
        val drawable = drawableHolder.element

        val dayCell = container.dayCell
        dayCell.setImageDrawable(drawable)
        dayCell.setPadding(0, 0, 0, 0)

        val dayText = container.dayText
        dayText.text = ""
    }
}
