/*
 * Wires hidden-day binding so the color is resolved once per binder by the init action, and every
 * bind reads it back through one shared IntRef.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.resources.Color
import com.privovik.squireui.widgets.calendar.delegates.SquireDelegateBinder

import kotlin.jvm.internal.Ref

internal class HiddenDayBinderConfig(
    private val color: Color.ResColor
) : (SquireDelegateBinder<HiddenDayItem>) -> Unit {

    override fun invoke(binder: SquireDelegateBinder<HiddenDayItem>) {
        // Resolved once in init, reused on every bind
        val colorHolder = Ref.IntRef()

        binder.init = HiddenDayInitAction(colorHolder, color)
        // Both actions must get this same holder instance, or bind would never see the resolved
        // color.
        binder.bind = HiddenDayBindAction(colorHolder)
    }
}
