/*
 * Captures a holder and a holder action as a no-argument callback, so a recycle hook can run that
 * action on that holder.
 */
package com.privovik.squireui.list.delegates.inputs

import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class HolderCallback<I, B : ViewBinding>(
    private val action: (AdapterDelegateViewBindingViewHolder<I, B>) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<I, B>,
) : () -> Unit {
    override fun invoke() {
        action(holder)
    }
}
