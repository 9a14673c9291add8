/*
 * Zero-argument providers that return a fixed value: kind 0 yields null and any other kind yields
 * SharedDefaults.defaultValue, with one shared instance for each.
 */
package app.paymentsheet.flow

import kotlin.jvm.internal.Lambda

class ConstantProviders(private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> null
        else -> SharedDefaults.defaultValue
    }

    companion object {
        @JvmField
        val NullProvider: ConstantProviders = ConstantProviders(0)

        @JvmField
        val DefaultProvider: ConstantProviders = ConstantProviders(1)
    }
}
