/*
 * Zero-argument supplier: kind 0 gives a new random UUID string on each call, and any other kind
 * gives null.
 */
package app.launcher

import java.util.UUID
import kotlin.jvm.internal.Lambda

class UuidSupplier(@JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Supplies a fresh random UUID.
            0 -> UUID.randomUUID().toString()
            else -> null
        }
    }

    /**
     * NONE and OTHER both supply null.
     */
    companion object {
        @JvmField
        val RANDOM = UuidSupplier(0)

        @JvmField
        val NONE = UuidSupplier(1)

        @JvmField
        val OTHER = UuidSupplier(2)
    }
}
