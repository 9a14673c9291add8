package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.stripe.android.model.CardParams
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

// callback is never supplied by the setup, so it may be null
internal fun CardValidListener(
    holder: AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>,
    callback: ((CardParams?) -> Unit)? = null
): (Boolean) -> Unit = { _: Boolean ->
    val binding = holder.binding

    val inputValue = binding.root.getInputValue()
    callback?.invoke(inputValue)
}
