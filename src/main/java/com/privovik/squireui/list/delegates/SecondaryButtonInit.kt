/*
 * Sets up each secondary-button holder: it gives the button an empty click listener and registers
 * the bind callback that copies the item onto it.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal val SecondaryButtonInit:
        AdapterDelegateViewBindingViewHolder<SecondaryButtonListItem, ComponentItemSecondaryButtonBinding>.() -> Unit = {

    val binding = this.binding

    binding.button.setOnClickListener { }

    bind(SecondaryButtonBind(this))
}
