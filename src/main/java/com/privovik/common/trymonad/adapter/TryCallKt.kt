@file:JvmName("TryCallKt")

package com.privovik.common.trymonad.adapter

import fm.l_2

import jo.c0_2
import jo.m_2
import jo.z_2

private val moshi: c0_2 by lazy { c0_2(z_2()) }

/**
 * Built on first use and reads a JSON array of KeyedErrorMessage.
 */
internal val listErrorsAdapter: m_2<List<KeyedErrorMessage>?> by lazy {
    moshi.a(
        l_2.y0(
            MutableList::class.java, KeyedErrorMessage::class.java
        )
    )
}
