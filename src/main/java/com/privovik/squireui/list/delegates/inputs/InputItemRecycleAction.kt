/*
 * Zero-argument callback that runs the stored action on the stored holder, for use as a
 * view-recycled hook.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class InputItemRecycleAction(
    private val action: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
    private val holder: AdapterDelegateViewBindingViewHolder<*, *>,
) : Function0<Unit> {
    override fun invoke() {
        action(holder)
    }
}
