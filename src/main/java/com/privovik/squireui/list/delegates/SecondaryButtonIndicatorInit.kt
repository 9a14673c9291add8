/*
 * Sets up each secondary-button-indicator holder: it gives the button an empty click listener and
 * registers the bind callback that refreshes the row for each item.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonIndicatorBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal val SecondaryButtonIndicatorInit:
        AdapterDelegateViewBindingViewHolder<SecondaryButtonIndicatorListItem, ComponentItemSecondaryButtonIndicatorBinding>.() -> Unit = {

    val binding = this.binding

    binding.button.setOnClickListener { }

    bind(SecondaryButtonIndicatorBind(this))
}
