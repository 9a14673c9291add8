package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.internal.Lambda
import sm.AdapterViewHolder

/**
 * Passes the recycled holder on to the given callback.
 */
internal class RichInputDelegateRecycle(val callback: (AdapterViewHolder) -> Unit,
    val holder: AdapterViewHolder) :	Lambda<Unit>(0), () -> Unit {
    /**
     * Runs on view recycling and forwards the holder captured when it was set up.
     */
    override fun invoke() {
        callback.invoke(holder)
    }
}
