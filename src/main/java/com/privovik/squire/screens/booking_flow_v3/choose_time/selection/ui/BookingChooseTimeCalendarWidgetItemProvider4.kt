/*
 * Zero-argument callback that reads the widget's startDay at call time, not at construction, so
 * each invoke returns the current value.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import kotlin.jvm.internal.Lambda
import wu.InvokeCallback

internal class BookingChooseTimeCalendarWidgetItemProvider4(
    private val widget: BookingChooseTimeCalendarWidget
) : Lambda<Any?>(0), InvokeCallback {
    override fun invoke() = widget.startDay
}
