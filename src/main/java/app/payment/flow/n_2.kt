/*
 * Captures a transition, a spec function, a modifier, two further values and content, so that a
 * call to one of two composables can be repeated from invoke. Each constructor fixes the variant.
 * invoke does not use its changed argument; it passes changedFlags with bit 0 set through
 * ox.h0_2.p1, and then defaultFlags.
 */
package app.payment.flow

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Two-argument composable lambda that calls one of two transition composables again with the
 * captured arguments; [variant] selects which.
 */
class n_2 private constructor(
    val variant: Int,
    val transition: Transition<*>,
    val function: Function1<*, *>,
    val modifier: Modifier,
    val first: Any?,
    val second: Any?,
    val content: Function<*>,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    constructor(
        transition: Transition<*>,
        function: Function1<*, *>,
        modifier: Modifier,
        first: x0_2,
        second: a1_2,
        content: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(1, transition, function, modifier, first, second, content, changedFlags, defaultFlags)

    /**
     * Stores the Function1 in first and the n2.d_2 in second, the reverse of their declared order.
     * Branch 0 passes second before first, so dv.j0_2.a receives them in this constructor's order.
     */
    constructor(
        transition: Transition<*>,
        modifier: Modifier,
        function: Function1<*, *>,
        second: n2.d_2,
        first: Function1<*, *>,
        content: Function4<*, *, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, transition, function, modifier, first, second, content, changedFlags, defaultFlags)

    /**
     * The else branch handles variant 1 and passes first before second to ox.h0_2.d.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> dv.j0_2.a(transition, modifier, function, second as n2.d_2?, first as Function1<*, *>?, content as Function4<*, *, *, *, *>?, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
            else -> ox.h0_2.d(transition, function, modifier, first as x0_2?, second as a1_2?, content as Function3<*, *, *, *>?, composer, ox.h0_2.p1(changedFlags or 1), defaultFlags)
        }
    }
}
