package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import l9.a_2
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import sm.b_2

class InputItemInitializer(
    private val initialize: Function1<b_2, Unit>,
    updater: Function2<b_2, ItemChange?, Unit>,
    inputSelector: Function1<@JvmSuppressWildcards a_2, SquireInput<*>>,
    onRecycle: Function1<b_2, Unit>,
) : Function1<b_2, Unit> {
    /**
     * initialize always runs first, before anything else on this holder.
     */
    override fun invoke(holder: b_2) {
        initialize(holder)
        // The remaining binding needs the reified item type and only exists in inlined copies
        throw NullPointerException()
    }
}
