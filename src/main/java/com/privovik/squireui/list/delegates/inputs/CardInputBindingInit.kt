package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import sm.b_2

/**
 * Order matters: setup runs first, then the payload binder and invoke action are registered, both
 * capturing this same holder.
 */
internal fun CardInputBindingInit(
    binder: (
        b_2<CardInputListItem, ComponentItemInputCardBinding>, ItemChange?
    ) -> Unit,
    inputSelector: (ComponentItemInputCardBinding) -> SquireInput,
    setup: (b_2<CardInputListItem, ComponentItemInputCardBinding>) -> Unit,
    invokeHandler: (b_2<CardInputListItem, ComponentItemInputCardBinding>) -> Unit
): (b_2<CardInputListItem, ComponentItemInputCardBinding>) -> Unit =
    { holder: b_2<CardInputListItem, ComponentItemInputCardBinding> ->
        setup(holder)
        holder.u(CardInputPayloadBinder(binder, holder, inputSelector))
        holder.y(CardInputInvokeAction(invokeHandler, holder))
    }
