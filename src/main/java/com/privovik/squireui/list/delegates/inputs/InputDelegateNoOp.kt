/*
 * Holder callback that does nothing, for places where a holder action is required.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InputDelegateNoOp : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {

    override fun invoke(p1: AdapterDelegateViewBindingViewHolder<*, *>) {
    }

}
