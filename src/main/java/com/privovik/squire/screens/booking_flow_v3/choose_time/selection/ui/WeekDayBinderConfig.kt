/*
 * Configures week-day binders with only a bind action, so no init step or shared holder is set up.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.squireui.widgets.calendar.delegates.SquireDelegateBinder

internal object WeekDayBinderConfig : (SquireDelegateBinder<WeekDayItem>) -> Unit {

    override fun invoke(binder: SquireDelegateBinder<WeekDayItem>) {
        binder.bind = WeekDayBind
    }
}
