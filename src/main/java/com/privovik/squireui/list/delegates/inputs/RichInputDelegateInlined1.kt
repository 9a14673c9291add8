package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Default setup block for an input delegate; does nothing.
 */
internal class RichInputDelegateInlined1 : Lambda<Unit>(1), (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
    /**
     * Left empty, so a delegate with no per-holder setup does no work here.
     */
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {

    }
}
