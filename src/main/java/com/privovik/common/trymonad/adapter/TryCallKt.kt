/*
 * Lazily builds one shared Moshi instance and from it the adapter that TryCall uses to parse JSON
 * arrays of KeyedErrorMessage entries.
 */
@file:JvmName("TryCallKt")

package com.privovik.common.trymonad.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

private val moshi: Moshi by lazy { Moshi.Builder().build() }

internal val listErrorsAdapter: JsonAdapter<List<KeyedErrorMessage>?> by lazy {
    moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, KeyedErrorMessage::class.java
        )
    )
}
