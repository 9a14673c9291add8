/*
 * Builds the per-holder initializer for the card input list delegate and binds each list item to
 * its card view. The initializer runs setup once, then registers a bind block that gets the
 * payload list and a recycle callback. On every bind, the payload binder first runs the caller's
 * binder with the decoded ItemChange, or null on a full bind. It then copies the item's enabled
 * state, error, hint, title, title hint, optional background and value onto the input picked by
 * the selector.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The setup step runs right away when the holder is initialized. The bind block runs on each bind,
 * and invokeHandler runs only when the view is recycled, with the same holder.
 */
internal fun CardInputBindingInit(
    binder: (
        AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>, ItemChange?
    ) -> Unit,
    inputSelector: (ComponentItemInputCardBinding) -> SquireInput<*>,
    setup: (AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>) -> Unit,
    invokeHandler: (AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>) -> Unit
): (AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>) -> Unit =
    { holder: AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding> ->
        setup(holder)
        holder.bind(CardInputPayloadBinder(binder, holder, inputSelector))
        holder.onViewRecycled(CardInputInvokeAction(invokeHandler, holder))
    }
