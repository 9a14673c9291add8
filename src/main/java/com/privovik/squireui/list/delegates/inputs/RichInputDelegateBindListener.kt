/*
 * Wires a rich input view holder to its callbacks: each text edit reaches onChange through a
 * RichInputDelegateWatcher, and action clicks go to an InputClickListener for the same holder.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputRichBinding
import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class RichInputDelegateBindListener protected constructor(
    private val onChange: (String, String?) -> Unit,
) :
    Lambda<Unit>(0), (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        // The cast throws a ClassCastException if the holder's binding is of another type.
        with(holder.binding as ComponentItemInputRichBinding) {
            root.input.addTextChangedListener(RichInputDelegateWatcher(onChange, holder))
            root.setOnActionClickListener(InputClickListener(holder, 1))
        }
    }
}
