/*
 * Adapts a per-holder callback to the no-argument recycle hook by capturing the holder when it is
 * created, so the callback gets the holder being recycled.
 */
package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Passes the recycled holder on to the given callback.
 */
internal class RichInputDelegateRecycle(val callback: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit,
    val holder: AdapterDelegateViewBindingViewHolder<*, *>) :	Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        callback.invoke(holder)
    }
}
