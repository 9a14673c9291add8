/*
 * Default per-holder setup hook that leaves the view holder unchanged.
 */
package com.privovik.squireui.list.delegates.interpolatable

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object InterpolatableItemInit : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

    override fun invoke(vh: AdapterDelegateViewBindingViewHolder<*, *>) {
    }
}
