/*
 * Stateless singleton function from View to SquireViewContainer; each call builds a new container,
 * so two calls with one view give distinct instances.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.view.View
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import kotlin.jvm.internal.Lambda

internal object BookingChooseTimeCalendarWidgetViewContainerCreator1 :
    Lambda<SquireViewContainer>(1), (View) -> SquireViewContainer {
    override fun invoke(view: View) = SquireViewContainer(view)
}
