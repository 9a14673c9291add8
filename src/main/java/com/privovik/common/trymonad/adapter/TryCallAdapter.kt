package com.privovik.common.trymonad.adapter

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Adapter allowing usage of Try class in Retrofit that handles network exceptions under the hood.
 */
internal class TryCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Any> {
    override fun responseType(): Type = responseType

    /**
     * Every call is wrapped in TryCall. responseType is the type inside Try, not Try itself.
     */
    override fun adapt(call: Call<R>): Any {
        return TryCall<R>(call)
    }
}
