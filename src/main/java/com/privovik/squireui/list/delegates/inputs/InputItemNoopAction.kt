package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.functions.Function1
import sm.b_2

/**
 * Does nothing with the holder; usable wherever a per-holder action is required.
 */
class InputItemNoopAction : Function1<b_2, Unit> {
    override fun invoke(holder: b_2) = Unit
}
