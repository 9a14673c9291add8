/*
 * Repeats one of two composable bodies that receive a scope argument, and the constructor fixes
 * which one. Variant 0 checks the scope for changes and may skip. Otherwise it records an entry
 * for the captured key in the map of the w_2, remembers an s_2 built from the scope and calls the
 * captured four-argument content with it. Variant 1 remembers two objects once, optionally calls a
 * prefetch composable, remembers a measure policy keyed on both inputs and then lays out.
 */
package app.payment.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Three-argument composable lambda shared by two call sites: variant 0 is the content of an
 * AnimatedVisibility child, variant 1 remembers the layout state for content under a saveable
 * state holder and lays it out.
 */
class l_2 private constructor(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changedFlags: Int,
) : Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {

    constructor(
        first: w_2,
        second: Any?,
        third: l2.b0_2,
        fourth: Function4<*, *, *, *, *>,
        changedFlags: Int,
    ) : this(0, first, second, third, fourth, changedFlags)

    constructor(
        first: p1.l0_2?,
        second: Modifier,
        third: Function2<*, *, *>,
        changedFlags: Int,
        fourth: c2.w1_2,
    ) : this(1, first, second, third, fourth, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                val visibilityScope = scope as f0_2
                var dirty = changed
                // When bits 1 to 3 of changed are 0, the caller gave nothing for the scope, so the
                // composer is asked: 4 is filled in if it reports a change, 2 if not.
                if ((changed and 0xe) == 0) {
                    dirty = changed or if (composer.changed(visibilityScope)) 4 else 2
                }
                // Skips only when the masked value is exactly 18. Example: changed 16 with an
                // unchanged scope gives dirty 18, and 18 and 0x5b is 18, so a skipping composer
                // jumps to the group end. Changed 0 gives dirty 2, which never matches.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                c2.e0_2.a
                val scopeImpl = first as w_2
                c2.c1_2.b(visibilityScope, e.h_2(third as l2.b0_2, second, scopeImpl, 1), composer)
                // Casts the scope to g0_2 and stores its a under the key second. A scope of any
                // other type throws here.
                scopeImpl.d.put(second, (visibilityScope as g0_2).a)
                composer.startReplaceableGroup(-492369756)
                var contentScope = composer.rememberedValue()
                // Composer.Empty marks a slot that has not been written yet. The s_2 is therefore
                // built once for this position and reused on recomposition.
                if (contentScope === Composer.Empty) {
                    contentScope = s_2(visibilityScope)
                    composer.updateRememberedValue(contentScope)
                }
                // The content then receives changedFlags shifted right by 9 and masked with 0x380;
                // for example, 0x10000 becomes 0x80.
                composer.endReplaceableGroup()
                (fourth as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(contentScope as s_2, second, composer, changedFlags shr 9 and 0x380)
            }
            else -> {
                val stateHolder = scope as k2.e_2
                c2.e0_2.a
                val state = fourth as State<*>?
                composer.startReplaceableGroup(-492369756)
                var rememberedFactory = composer.rememberedValue()
                // Remembered without keys, so only the first stateHolder and state seen at this
                // position are used while the slot holds a value.
                if (rememberedFactory === Composer.Empty) {
                    rememberedFactory = p1.x_2(stateHolder, k1.m1_2(state, 4))
                    composer.updateRememberedValue(rememberedFactory)
                }
                composer.endReplaceableGroup()
                val factory = rememberedFactory as p1.x_2
                composer.startReplaceableGroup(-492369756)
                var rememberedLayoutState = composer.rememberedValue()
                // Also built only once, from the object remembered above, so the two stay paired.
                if (rememberedLayoutState === Composer.Empty) {
                    rememberedLayoutState = f3.v1_2(p1.z_2(factory))
                    composer.updateRememberedValue(rememberedLayoutState)
                }
                composer.endReplaceableGroup()
                val layoutState = rememberedLayoutState as f3.v1_2
                val prefetchState = first as p1.l0_2?
                composer.startReplaceableGroup(-1523808190)
                // The group is entered whether or not prefetchState is null, which keeps the slot
                // layout the same in both cases. The flags passed are ((changedFlags shr 6) and
                // 0xe) or 0x240.
                if (prefetchState != null) {
                    androidx.compose.foundation.lazy.layout.b_2.c(prefetchState, factory, layoutState, composer, changedFlags shr 6 and 0xe or 0x240)
                }
                composer.endReplaceableGroup()
                val modifier = second as Modifier?
                val measurePolicy = third as Function2<*, *, *>?
                composer.startReplaceableGroup(511388516)
                // Uses or rather than ||, so both changed calls run every time and the composer's
                // slot reads stay in step. A change in either input rebuilds the l1.c0_2.
                val invalid = composer.changed(factory) or composer.changed(measurePolicy)
                var rememberedPolicy = composer.rememberedValue()
                if (invalid || rememberedPolicy === Composer.Empty) {
                    rememberedPolicy = l1.c0_2(factory, 3, measurePolicy)
                    composer.updateRememberedValue(rememberedPolicy)
                }
                composer.endReplaceableGroup()
                // The flags passed are 8 combined with bits 4 to 6 of changedFlags.
                androidx.compose.ui.layout.a_2.b(layoutState, modifier, rememberedPolicy as Function2<*, *, *>?, composer, 8 or (changedFlags and 0x70), 0)
            }
        }
    }
}
