/*
 * Returns the object selected by serviceId: 0 yields the application's ClipboardManager, and any
 * other value yields n0_2.a(context).
 */
package com.privovik.squire.android.app

import android.app.Application
import android.content.ClipboardManager
import javax.inject.Provider
import no.n0_2

class ContextServiceProvider(
    private val context: android.app.Application,
    private val serviceId: Int
) : Provider<Any> {

    override fun get(): Any = when (serviceId) {
        0 -> context.getSystemService("clipboard") as ClipboardManager
        else -> n0_2.a(context)
    }
}
