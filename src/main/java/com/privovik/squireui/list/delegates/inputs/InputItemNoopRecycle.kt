package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.functions.Function1
import sm.b_2

/**
 * Does nothing when a holder is recycled.
 */
class InputItemNoopRecycle : Function1<b_2, Unit> {
    override fun invoke(holder: b_2) = Unit
}
