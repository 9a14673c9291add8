package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import l9.a_2
import sm.AdapterViewHolder

class ViewHolderSetup<I : InputListItem, B : a_2>(
    private val onInit: (AdapterViewHolder<I, B>) -> Unit,
    private val bind: (AdapterViewHolder<I, B>, ItemChange?) -> Unit,
    private val selectInput: (B) -> SquireInput,
    private val onRecycle: (AdapterViewHolder<I, B>) -> Unit,
) : (AdapterViewHolder<I, B>) -> Unit {
    /**
     * onInit runs before the bind and recycle handlers are registered; each bind then goes through
     * PayloadBinder.
     */
    override fun invoke(holder: AdapterViewHolder<I, B>) {
        onInit(holder)
        with(holder) {
            onBind(PayloadBinder(bind, holder, selectInput))
            onRecycled(HolderCallback(onRecycle, holder))
        }
    }
}
