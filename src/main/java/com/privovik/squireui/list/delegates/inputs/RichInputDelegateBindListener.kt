package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputRichBinding
import kotlin.jvm.internal.Lambda
import sm.AdapterViewHolder

internal class RichInputDelegateBindListener protected constructor() :
    Lambda<Unit>(0), (AdapterViewHolder) -> Unit {
    override fun invoke(holder: AdapterViewHolder) {
        // The cast throws unless the holder's binding is a ComponentItemInputRichBinding.
        with(holder.binding as ComponentItemInputRichBinding) {
            root.input.addTextChangedListener(RichInputDelegateWatcher(null, holder))
            root.setOnActionClickListener(InputClickListener(holder, 1))
        }
    }
}
