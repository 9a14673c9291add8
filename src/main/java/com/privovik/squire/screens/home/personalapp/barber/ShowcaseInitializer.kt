/*
 * A single shared instance, since it holds no state. For each new showcase holder, it registers a
 * bind action that loads the photo and a recycle action that clears the same image view.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squire.databinding.ItemHomeBarberWorkShowcaseBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object ShowcaseInitializer :
    (AdapterDelegateViewBindingViewHolder<BarberShowcaseListItem, ItemHomeBarberWorkShowcaseBinding>) -> Unit {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<BarberShowcaseListItem, ItemHomeBarberWorkShowcaseBinding>
    ) {
        holder.bind(ShowcaseBindAction(holder))
        holder.onViewRecycled(ShowcaseRecycleAction(holder))
    }
}
