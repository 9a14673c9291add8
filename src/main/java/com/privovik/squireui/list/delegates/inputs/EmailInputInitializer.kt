package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import l9.a_2
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import sm.b_2

internal class EmailInputInitializer(
    private val initialize: Function1<b_2, Unit>,
    private val updater: Function2<b_2, ItemChange?, Unit>,
    private val inputSelector: Function1<@JvmSuppressWildcards a_2, SquireInput<*>>,
    private val onRecycle: Function1<b_2, Unit>,
) : Function1<b_2, Unit> {
    /**
     * initialize runs first; the binder and recycle action each capture this holder.
     */
    override fun invoke(holder: b_2) {
        initialize(holder)
        holder.u(EmailInputPayloadBinder(updater, holder, inputSelector))
        holder.y(EmailInputRecycleAction(onRecycle, holder))
    }
}
