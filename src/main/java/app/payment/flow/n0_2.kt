package app.payment.flow

import androidx.compose.animation.core.Transition
import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda over a [transition]: variant 0 tells whether a state differs from the
 * transition's target state, the other variants create the transition's DisposableEffect results.
 */
class n0_2(val transition: Transition<*>, val variant: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            // True for every value other than the target, compared with equals. This includes null
            // when the target is not null.
            0 -> value != transition.targetState
            1 -> j1.x1(transition)
            else -> j1.y1(transition)
        }
    }
}
