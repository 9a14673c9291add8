/*
 * The holder setup for decorated rows is empty: it registers no click listener and no bind
 * callback.
 */
package com.privovik.squireui.list.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object DecoratedItemSetup : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(
        binding: AdapterDelegateViewBindingViewHolder<*, *>
    ) {
    }
}
