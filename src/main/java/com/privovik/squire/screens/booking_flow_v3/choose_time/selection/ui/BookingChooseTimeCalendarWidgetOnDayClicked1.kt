/*
 * Wraps a two-argument day-click callback and passes a click on only while the widget has no
 * pending selection; otherwise the click is dropped.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.squireui.widgets.calendar.DayItem
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import ku.UnitResult
import wu.BiInvokeCallback

internal class BookingChooseTimeCalendarWidgetOnDayClicked1(
    private val widget: BookingChooseTimeCalendarWidget,
    private val callback: BiInvokeCallback
) : Lambda<Any?>(2), BiInvokeCallback {
    override fun invoke(localDate: Any?, dayItem: Any?): Any? {
        // These unchecked casts throw if the arguments are not a LocalDate and a DayItem, before
        // the pending check runs.
        val date = localDate as LocalDate
        val item = dayItem as DayItem
        // Forward the click only while no selection is pending
        if (widget.pendingSelection == null) {
            callback.invoke(date, item)
        }
        // UnitResult is returned whether or not the click was forwarded.
        return UnitResult
    }
}
