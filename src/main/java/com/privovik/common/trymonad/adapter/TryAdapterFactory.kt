/*
 * Lets Retrofit service methods declare Call<Try<X>> by checking the declared return type and
 * returning a TryCallAdapter for the body type X. Retrofit then converts the body as X, and the
 * adapter wraps the call so results arrive as Try.
 */
package com.privovik.common.trymonad.adapter

import com.privovik.common.trymonad.Try

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class TryAdapterFactory : CallAdapter.Factory() {
    /**
     * Handles only Call<Try<X>> return types and returns null for anything else, so other factories
     * can take those.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType: Class<*> = getRawType(returnType)
        if (rawType == Call::class.java && returnType is ParameterizedType) {
            // getParameterUpperBound resolves wildcards, so Call<out Try<User>> still yields
            // Try<User> here.
            val callReturnType: Type = getParameterUpperBound(0, returnType)
            if (getRawType(callReturnType) == Try::class.java) {
                if (callReturnType is ParameterizedType) {
                    val responseType = getParameterUpperBound(0, callReturnType)
                    return TryCallAdapter<Any>(responseType)
                } else {
                    // A raw Try with no type argument uses Void as the body type.
                    return TryCallAdapter<Any>(Void::class.java)
                }
            }
        }
        return null
    }
}
