package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import sm.b_2

/**
 * Binds the action to one holder so it can be called without arguments.
 */
internal class EmailInputRecycleAction(
    private val action: Function1<b_2, Unit>,
    private val holder: b_2,
) : Function0<Unit> {
    override fun invoke() {
        action(holder)
    }
}
