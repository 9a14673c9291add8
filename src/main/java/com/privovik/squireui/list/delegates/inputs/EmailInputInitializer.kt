/*
 * Sets up an email input view holder in a fixed order. The given initialize step runs first. Then
 * a payload binder is registered to apply the item's state on each bind, and a recycle callback is
 * registered to pass the holder to onRecycle.
 */
package com.privovik.squireui.list.delegates.inputs

import androidx.viewbinding.ViewBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class EmailInputInitializer(
    private val initialize: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
    private val updater: Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit>,
    private val inputSelector: Function1<@JvmSuppressWildcards ViewBinding, SquireInput<*>>,
    private val onRecycle: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        initialize(holder)
        // The binder keeps this holder and reads holder.item only when a bind happens.
        holder.bind(EmailInputPayloadBinder(updater, holder, inputSelector))
        holder.onViewRecycled(EmailInputRecycleAction(onRecycle, holder))
    }
}
