/*
 * Zero-argument action that uses enabled on target in a way chosen by kind.
 */
package app.launcher

import ku.l0_2
import mv.f0_2
import kotlin.jvm.internal.Lambda

class ActionSupplier(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val enabled: Boolean,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Kind 0 sets isEnabled on a BackPressCallback target, while other kinds return lv.l_2's
        // result.
        0 -> {
            (target as BackPressCallback).isEnabled = enabled
            l0_2.a
        }
        else -> lv.l_2(target as f0_2?, enabled)
    }
}
