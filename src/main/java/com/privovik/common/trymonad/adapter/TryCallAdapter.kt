package com.privovik.common.trymonad.adapter

import java.lang.reflect.Type

import y00.f0_2
import y00.j_2

/**
 * Adapter allowing usage of Try class in Retrofit that handles network exceptions under the hood.
 */
internal class TryCallAdapter<R>(private val responseType: Type) : j_2<R, Any> {
    override fun a(): Type = responseType

    /**
     * Every call is wrapped in TryCall. responseType is the type inside Try, not Try itself.
     */
    override fun b(call: f0_2<R>): Any {
        return TryCall<R>(call)
    }
}
