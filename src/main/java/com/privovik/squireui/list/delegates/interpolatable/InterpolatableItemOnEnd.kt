/*
 * Default end-of-transition callback that leaves the view holder unchanged.
 */
package com.privovik.squireui.list.delegates.interpolatable

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object InterpolatableItemOnEnd : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

    override fun invoke(vh: AdapterDelegateViewBindingViewHolder<*, *>) {
    }
}
