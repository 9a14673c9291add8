package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.squireui.widgets.calendar.delegates.SquireDelegateBinder

internal object WeekDayBinderConfig : (SquireDelegateBinder) -> Unit {

    /**
     * Sets only bind, with no init action; WeekDayBind resolves its resources on every bind.
     */
    override fun invoke(binder: SquireDelegateBinder) {
        binder.bind = WeekDayBind
    }
}
