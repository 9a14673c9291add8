/*
 * Sets up a typed input view holder: it runs onInit, then registers a PayloadBinder for binds and
 * a HolderCallback wrapping onRecycle for recycling.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class ViewHolderSetup<I : InputListItem<*>, B : ViewBinding>(
    private val onInit: (AdapterDelegateViewBindingViewHolder<I, B>) -> Unit,
    private val bind: (AdapterDelegateViewBindingViewHolder<I, B>, ItemChange?) -> Unit,
    private val selectInput: (B) -> SquireInput<*>,
    private val onRecycle: (AdapterDelegateViewBindingViewHolder<I, B>) -> Unit,
) : (AdapterDelegateViewBindingViewHolder<I, B>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<I, B>) {
        onInit(holder)
        with(holder) {
            // This one-argument call is the holder's own bind registration; the two-argument bind
            // property is only handed on to PayloadBinder.
            bind(PayloadBinder(bind, holder, selectInput))
            onViewRecycled(HolderCallback(onRecycle, holder))
        }
    }
}
