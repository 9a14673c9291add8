package app.payment.flow

import kotlin.jvm.internal.Lambda

/** Function literal that returns its argument unchanged. */
class m0_2(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Returns the same reference; null passes through as null.
     */
    override fun invoke(value: Any?): Any? = value

    companion object {
        @JvmField
        val INSTANCE = m0_2(1)
    }
}
