package com.privovik.common.trymonad.adapter

import com.privovik.common.trymonad.Try

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import y00.a1_2
import y00.g1_2
import y00.h_2
import y00.i_2
import y00.j_2

class TryAdapterFactory : i_2() {
    /**
     * Handles only h_2<Try<X>> return types and returns null for anything else, so other factories
     * can take those.
     */
    override fun a(returnType: Type, annotations: Array<Annotation>, retrofit: a1_2): j_2<*, *>? {
        val rawType: Class<*> = g1_2.e(returnType)
        if (rawType == h_2::class.java && returnType is ParameterizedType) {
            val callReturnType: Type = g1_2.d(0, returnType)
            if (g1_2.e(callReturnType) == Try::class.java) {
                if (callReturnType is ParameterizedType) {
                    val responseType = g1_2.d(0, callReturnType)
                    return TryCallAdapter<Any>(responseType)
                } else {
                    // A Try with no type argument uses Void as the response type.
                    return TryCallAdapter<Any>(Void::class.java)
                }
            }
        }
        return null
    }
}
