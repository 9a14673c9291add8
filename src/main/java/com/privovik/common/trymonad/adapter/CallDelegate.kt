package com.privovik.common.trymonad.adapter

import okhttp3.Request
import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Forwards cancel, request and isCanceled to proxy, while subclasses decide how execution, enqueueing and
 * cloning turn In results into Out.
 */
abstract class CallDelegate<In, Out>(protected val proxy: Call<In>) : Call<Out> {
    override fun execute(): Response<Out> = executeCall()

    protected abstract fun executeCall(): Response<Out>

    override fun enqueue(callback: Callback<Out>) {
        enqueueCall(callback)
    }

    protected abstract fun enqueueCall(callback: Callback<Out>)

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun timeout(): Timeout = proxy.timeout()

    override fun request(): Request = proxy.request()

    /**
     * Final so every clone goes through cloneCall, which has to wrap a fresh copy of proxy.
     */
    final override fun clone(): Call<Out> = cloneCall()

    abstract fun cloneCall(): Call<Out>

    override fun cancel() {
        proxy.cancel()
    }
}
