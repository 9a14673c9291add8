/*
 * Default progress setter that ignores the holder and the fraction, so animator ticks and forced
 * completion change nothing visible.
 */
package com.privovik.squireui.list.delegates.interpolatable

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object InterpolatableItemSetProgress : (AdapterDelegateViewBindingViewHolder<*, *>, Float) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") vh: AdapterDelegateViewBindingViewHolder<*, *>, @Suppress("UNUSED_PARAMETER") progress: Float) {
    }
}
