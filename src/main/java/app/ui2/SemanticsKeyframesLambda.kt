/*
 * One Function1 class whose caseId selects its behaviour, with one shared instance per case held
 * in the companion so callers reuse them. Predicate cases return true, and setter cases return
 * Unit.
 */
package app.ui2

import app.animation.KeyframesBuilder
import app.semantics.SemanticsKeys
import app.semantics.SemanticsProps
import app.semantics.SemanticsReceiver

/*
 * Shared one-argument lambdas: always-true predicates, semantics setters and two keyframe setups.
 */
class SemanticsKeyframesLambda(
    private val caseId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> true
        1 -> {
            val c = p1 as SemanticsReceiver
            SemanticsProps.setRole(c, 0)
            Unit
        }
        2 -> {
            // Only casts: a non-ClosedState argument throws ClassCastException before true is
            // returned.
            p1 as ClosedState
            true
        }
        3 -> {
            val builder = p1 as KeyframesBuilder
            // Spec A: eased value 0 at time 0, rising to 290 at 666 of the 1332 ms.
            builder.durationMillis = 1332
            builder.at(0, 0.0f).easing = IndicatorAnimation.easingCurve
            builder.at(666, 290.0f)
            Unit
        }
        4 -> {
            val builder = p1 as KeyframesBuilder
            builder.durationMillis = 1332
            // Spec B sets the eased 0 keyframe at 666 and 290 at the duration just set, 1332, so
            // it animates over the later half.
            builder.at(666, 0.0f).easing = IndicatorAnimation.easingCurve
            builder.at(builder.durationMillis, 290.0f)
            Unit
        }
        else -> {
            val b = p1 as SemanticsReceiver
            // Entry 5 of delegatedProperties is passed as the property argument of the delegated
            // setValue call.
            SemanticsKeys.flagKey.setValue(b, SemanticsProps.delegatedProperties[5], true)
            Unit
        }
    }

    companion object {
        @JvmField
        val ALWAYS_TRUE_LAMBDA = SemanticsKeyframesLambda(0)

        @JvmField
        val SEMANTICS_CLEAR_LAMBDA = SemanticsKeyframesLambda(1)

        @JvmField
        val ALWAYS_TRUE_PREDICATE = SemanticsKeyframesLambda(2)

        @JvmField
        val KEYFRAMES_SPEC_A = SemanticsKeyframesLambda(3)

        @JvmField
        val KEYFRAMES_SPEC_B = SemanticsKeyframesLambda(4)

        @JvmField
        val SEMANTICS_SET_LAMBDA = SemanticsKeyframesLambda(5)
    }
}
