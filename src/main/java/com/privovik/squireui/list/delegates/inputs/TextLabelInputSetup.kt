/*
 * Gives the text label row's root view a click listener built from the holder, once during setup
 * rather than on every bind.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputTextLabelBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class TextLabelInputSetup : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {

    override fun invoke(p1: AdapterDelegateViewBindingViewHolder<*, *>) {
        val view = (p1.binding as ComponentItemInputTextLabelBinding).root
        view.setOnClickListener(InputClickListener(p1, 3))
    }

}
