package com.privovik.common.trymonad.adapter

import jo.c0_2
import jo.m_2
import jo.p_2
import jo.s_2

import lo.e_2

import sc.c_2

class KeyedErrorMessageJsonAdapter(moshi: c0_2) : m_2<KeyedErrorMessage>() {
    /**
     * Indices 0 and 1 match the when branches in b, so keep this order in sync.
     */
    private val options: c_2 = c_2.b("key", "message")

    private val keyAdapter: m_2<String?> = moshi.b(String::class.java, emptySet(), "key")

    private val messageAdapter: m_2<String> =
        moshi.b(String::class.java, emptySet(), "message")

    override fun b(reader: p_2): KeyedErrorMessage {
        reader.c()
        var key: String? = null
        var message: String? = null
        while (reader.f()) {
            when (reader.x(options)) {
                0 -> key = keyAdapter.b(reader)
                // An explicit null message fails right here instead of at the final check.
                1 -> message = messageAdapter.b(reader)
                    ?: throw e_2.j("message", "message", reader)
                -1 -> {
                    reader.E()
                    reader.L()
                }
            }
        }
        reader.e()
        // A missing message throws, and a missing key stays null.
        return KeyedErrorMessage(
            key = key,
            message = message ?: throw e_2.e("message", "message", reader)
        )
    }

    override fun f(writer: s_2, value_: KeyedErrorMessage?) {
        // Only non-null values can be written; null throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.e("key")
        keyAdapter.f(writer, value_.key)
        writer.e("message")
        messageAdapter.f(writer, value_.message)
        writer.d()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeyedErrorMessage)"
}
