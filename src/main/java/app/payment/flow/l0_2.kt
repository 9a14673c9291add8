/*
 * Captures the arguments for one of eight composable calls so that invoke(composer, changed) can
 * repeat the call later. Each constructor stores its values in four untyped slots, a modifier and
 * two flag words, and either fixes the variant or takes it from the caller. invoke casts the slots
 * back to the target's parameter types. A variant paired with slots of the wrong types fails only
 * then, with a ClassCastException.
 */
package app.payment.flow

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda shared by several call sites: [variant] selects the composable that is called
 * again with the captured arguments, the captured [modifier] and the captured flags.
 */
class l0_2 private constructor(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Fixes variant 2. Branch 2 passes the three typed slots, then the modifier, then the
     * three-argument function.
     */
    constructor(
        first: j1.t0_2,
        second: c2.w1_2,
        third: k1.r2_2,
        modifier: Modifier,
        fourth: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(2, first, second, third, fourth, modifier, changedFlags, defaultFlags)

    /**
     * The caller picks the variant, so it must choose one whose branch casts each slot to the type
     * it passed. Branch 0 passes first on without a cast.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int,
        variant: Int,
    ) : this(variant, first, second, third, fourth, modifier, changedFlags, defaultFlags)

    constructor(
        first: Any?,
        modifier: Modifier,
        second: Any?,
        third: Any?,
        fourth: Function<*>,
        changedFlags: Int,
        defaultFlags: Int,
        variant: Int,
    ) : this(variant, first, second, third, fourth, modifier, changedFlags, defaultFlags)

    /**
     * Fixes variant 7. No when branch names 7, so these calls take the else branch, where the
     * modifier goes third and the third slot goes fourth.
     */
    constructor(
        first: ls.p_2,
        second: ls.e_2,
        modifier: Modifier,
        third: Function0<*>,
        fourth: Function2<*, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(7, first, second, third, fourth, modifier, changedFlags, defaultFlags)

    /**
     * Fixes variant 3. The function given first is stored in the fourth slot, and branch 3 passes
     * it ahead of the modifier.
     */
    constructor(
        fourth: Function3<*, *, *, *>,
        modifier: Modifier,
        first: Function1<*, *>,
        second: Function1<*, *>,
        third: Function1<*, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(3, first, second, third, fourth, modifier, changedFlags, defaultFlags)

    /**
     * The changed argument is not used. Every branch passes the captured changedFlags with bit 0
     * set, run through ox.h0_2.p1, and then defaultFlags unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any variant outside 0 to 6 goes to the else branch.
        when (variant) {
            0 -> i0.q_2.f(first, modifier, second as j1.c0_2?, third as String?, fourth as Function3<*, *, *, *>?, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
            1 -> i0.q_2.e(first as Transition<*>?, modifier, second as j1.c0_2?, third as Function1<*, *>?, fourth as Function3<*, *, *, *>?, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
            2 -> w1.w2_2.a(first as j1.t0_2?, second as c2.w1_2?, third as k1.r2_2?, modifier, fourth as Function3<*, *, *, *>?, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
            3 -> ox.h0_2.b(fourth as Function3<*, *, *, *>?, modifier, first as Function1<*, *>?, second as Function1<*, *>?, third as Function1<*, *>?, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
            4 -> c4.q_2.b(first as Function1<*, *>?, modifier, second as Function1<*, *>?, third as Function1<*, *>?, fourth as Function1<*, *>?, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
            5 -> jr.o2_2.f(first as ir.d0_2?, second as ir.z_2?, third as Function0<*>?, fourth as Function0<*>?, modifier, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
            6 -> zr.h_2.h(first as rx.l2_2?, second as rx.l2_2?, third as rx.l2_2?, fourth as rx.l2_2?, modifier, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
            else -> g4.t_2.h(first as ls.p_2?, second as ls.e_2?, modifier, third as Function0<*>?, fourth as Function2<*, *, *>?, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
        }
    }
}
