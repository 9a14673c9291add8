package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import l9.a_2
import sm.b_2

private class InputHolderBinder(
    private val onCreate: (b_2<*, *>) -> Unit,
    private val bind: (b_2<*, *>, ItemChange?) -> Unit,
    private val inputOf: (a_2) -> SquireInput,
    private val onRecycled: (b_2<*, *>) -> Unit
) : (b_2<*, *>) -> Unit {

    /**
     * onCreate runs before the bind and recycle callbacks are attached to this holder.
     */
    override fun invoke(holder: b_2<*, *>) {
        onCreate.invoke(holder)

        holder.u(PayloadBinder(bind, holder, inputOf))

        holder.y(HolderCallback(onRecycled, holder))
    }
}
