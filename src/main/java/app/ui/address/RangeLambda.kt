/*
 * Reads a ScrollTracker's position and maxPosition on each call, returning them as floats for
 * kinds 0 and 1, and as booleans for kind 2 (position above zero) and kind 3 (position below
 * maxPosition).
 */
package app.ui.address

import unit.DpValue
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument lambda reading position values from a [ScrollTracker].
 */
class RangeLambda(
    val capture: ScrollTracker,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return capture.position.intValue().toFloat()
            1 -> return capture.maxPosition.intValue().toFloat()
            2 -> return capture.position.intValue() > 0
            3 -> return capture.position.intValue() < capture.maxPosition.intValue()
            else -> return DpValue(if (capture.position.intValue() > 0) 8f else 0f)
        }
    }
}
