/*
 * Updater that ignores the holder and the ItemChange, whether null or not, so binding goes ahead
 * with no extra update.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class EmailInputNoopUpdater : Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit> {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<*, *>,
        change: ItemChange?,
    ) = Unit
}
