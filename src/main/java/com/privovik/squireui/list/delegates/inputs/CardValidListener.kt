package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.stripe.android.model.CardParams
import sm.b_2

// callback is never supplied by the setup, so invoking it throws NullPointerException
internal fun CardValidListener(
    holder: b_2<CardInputListItem, ComponentItemInputCardBinding>,
    callback: ((CardParams?) -> Unit)? = null
): (Boolean) -> Unit = { _: Boolean ->
    val binding = holder.u

    val inputValue = binding.root.getInputValue()
    callback!!(inputValue)
}
