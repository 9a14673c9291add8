/*
 * Composes the setup of one input-list holder from injected lambdas. On invoke, the creation hook
 * runs first, then the bind block and the recycle callback are registered on the holder.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

private class InputHolderBinder(
    private val onCreate: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit,
    private val bind: (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit,
    private val inputOf: (ViewBinding) -> SquireInput<*>,
    private val onRecycled: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit
) : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        // Runs before the bind block is registered, so any listeners it attaches exist before the
        // first item is bound.
        onCreate.invoke(holder)

        // The holder is cast to its concrete item and binding types so PayloadBinder can be built
        // with the bind lambda and the input extractor.
        holder.bind(PayloadBinder<InputListItem<*>, ViewBinding>(bind, holder as AdapterDelegateViewBindingViewHolder<InputListItem<*>, ViewBinding>, inputOf))

        holder.onViewRecycled(HolderCallback(onRecycled, holder))
    }
}
