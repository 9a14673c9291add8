package com.privovik.common.trymonad.adapter

import okhttp3.Request

import y00.h_2
import y00.k_2
import y00.x0_2

/**
 * Forwards cancel, request and B0 to proxy, while subclasses decide how execution, enqueueing and
 * cloning turn In results into Out.
 */
abstract class CallDelegate<In, Out>(protected val proxy: h_2<In>) : h_2<Out> {
    override fun m(): x0_2<Out> = executeCall()

    protected abstract fun executeCall(): x0_2<Out>

    override fun I0(callback: k_2<Out>) {
        enqueueCall(callback)
    }

    protected abstract fun enqueueCall(callback: k_2<Out>)

    override fun B0(): Boolean = proxy.B0()

    override fun request(): Request = proxy.request()

    /**
     * Final so every clone goes through cloneCall, which has to wrap a fresh copy of proxy.
     */
    final override fun clone(): h_2<Out> = cloneCall()

    abstract fun cloneCall(): h_2<Out>

    override fun cancel() {
        proxy.cancel()
    }
}
