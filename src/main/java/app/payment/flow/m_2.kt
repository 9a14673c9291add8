/*
 * Repeats one of two transition bodies, and the constructor fixes which one. Variant 0 applies the
 * captured spec function to the scope once to get a k0_2, uses its a as the enter value and
 * derives an exit value. It keeps a per-child t_2 whose c flag is updated on every pass, then
 * calls ox.h0_2.d with content wrapped in an l_2 variant 0 lambda. Variant 1 only forwards its
 * slots to ox.h0_2.c.
 */
package app.payment.flow

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Two-argument composable lambda shared by two call sites: variant 0 shows the content for one
 * state of [transition] with enter and exit transitions, variant 1 calls the transition's
 * composable again with the captured arguments.
 */
class m_2 private constructor(
    val variant: Int,
    val transition: Transition<*>,
    val function: Function1<*, *>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val content: Function<*>,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Fixes variant 0. Here first is the state compared with the transition's targets, second is
     * the scope given to the spec function, and third and content are passed on to the l_2.
     */
    constructor(
        transition: Transition<*>,
        first: Any?,
        changedFlags: Int,
        function: Function1<*, *>,
        second: w_2,
        third: l2.b0_2,
        content: Function4<*, *, *, *, *>,
    ) : this(0, transition, function, first, second, third, content, changedFlags)

    constructor(
        transition: Transition<*>,
        function: Function1<*, *>,
        first: Modifier,
        second: x0_2,
        third: a1_2,
        content: Function3<*, *, *, *>,
        changedFlags: Int,
    ) : this(1, transition, function, first, second, third, content, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skips when bits 0, 1 and 3 together equal 2 and the composer allows skipping.
                // Example: changed 2 or 6 skips; changed 3 does not, because bit 0 is set.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                c2.e0_2.a
                val scope = second as w_2
                composer.startReplaceableGroup(-492369756)
                var rememberedTransform = composer.rememberedValue()
                val transitionSpec = function as Function1<Any?, Any?>
                // The spec runs once for this position, and its result must be a k0_2 or the cast
                // throws.
                if (rememberedTransform === Composer.Empty) {
                    rememberedTransform = transitionSpec.invoke(scope) as k0_2
                    composer.updateRememberedValue(rememberedTransform)
                }
                composer.endReplaceableGroup()
                val transform = rememberedTransform as k0_2
                // Boxed so that the key is compared as an object.
                val isSegmentTarget: Any = transition.segment.targetState == first
                // Exit is recomputed only when the boxed flag differs from the last pass. If first
                // is the segment's target, exit is a1_2.b; otherwise the spec is called again and
                // the b of that new result is taken.
                composer.startReplaceableGroup(1157296644)
                val invalid = composer.changed(isSegmentTarget)
                var rememberedExit = composer.rememberedValue()
                if (invalid || rememberedExit === Composer.Empty) {
                    rememberedExit = if (transition.segment.targetState == first) {
                        a1_2.b
                    } else {
                        (transitionSpec.invoke(scope) as k0_2).b
                    }
                    composer.updateRememberedValue(rememberedExit)
                }
                composer.endReplaceableGroup()
                val exit = rememberedExit as a1_2
                composer.startReplaceableGroup(-492369756)
                var rememberedChildData = composer.rememberedValue()
                // Built once, from the first comparison with targetState; after that only its c
                // flag changes.
                if (rememberedChildData === Composer.Empty) {
                    rememberedChildData = t_2(first == transition.targetState)
                    composer.updateRememberedValue(rememberedChildData)
                }
                composer.endReplaceableGroup()
                val childData = rememberedChildData as t_2
                val enter = transform.a
                val modifier = androidx.compose.ui.layout.a_2.j(Modifier, i_2(transform, 0))
                // Refreshed on every pass, so the modifier chain below always reflects whether
                // first is the current target.
                childData.c = first == transition.targetState
                val childModifier = modifier.then(childData)
                // The flags passed are (changedFlags and 0xe) or 0x30000; for example,
                // changedFlags 6 gives 0x30006.
                ox.h0_2.d(
                    transition,
                    j_2(first, 0),
                    childModifier,
                    enter,
                    exit,
                    fm.l_2.L(composer, -1894897681, l_2(scope, first, third as l2.b0_2, content as Function4<*, *, *, *, *>, changedFlags)),
                    composer,
                    changedFlags and 0xe or 0x30000,
                    0,
                )
            }
            else -> ox.h0_2.c(transition, function, first as Modifier?, second as x0_2?, third as a1_2?, content as Function3<*, *, *, *>?, composer, ox.h0_2.p1(changedFlags or 1))
        }
    }
}
