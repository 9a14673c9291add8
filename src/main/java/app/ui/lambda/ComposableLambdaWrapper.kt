/*
 * Holds a case index and five captured values, and on invoke casts those values back to the types
 * the chosen composable expects, then calls it with the composer. Two constructors fix the index
 * at 0 or 1 for the lazy-layout calls, and a third takes any index along with its values. The
 * roles of the fields shift by case. For 0 and 1, changedBits is passed as a plain argument and
 * stateFlags becomes the changed value. For every other index, changedBits becomes the changed
 * value and stateFlags is passed last, unchanged. A wrongly typed stored value fails only when
 * invoke runs its cast.
 */
package app.ui.lambda

import f3.v1_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.ui2.v4_2

/** Calls one of several composables, chosen by [caseIndex], with the captured arguments. */
class ComposableLambdaWrapper private constructor(
    val caseIndex: Int,
    val firstValue: Any?,
    val changedBits: Int,
    val secondValue: Any?,
    val thirdValue: Any?,
    val stateFlags: Int,
) : Lambda<Unit>(2), Function2<c2.m_2, Int, Unit> {
    /**
     * Maps key to firstValue, index to changedBits, provider to secondValue and content to
     * thirdValue. Only provider is cast in invoke, so key and content may be null.
     */
    constructor(provider: o1.n_2, key: Any?, index: Int, content: Any?, flags: Int) : this(
        caseIndex = 0,
        firstValue = key,
        changedBits = index,
        secondValue = provider,
        thirdValue = content,
        stateFlags = flags,
    )

    /**
     * Uses the same field mapping as the case-0 constructor, with pinnedItems in secondValue.
     * Content is stored as a raw Function2 and cast to Function2<Any?, Any?, Any?> in invoke;
     * because of erasure, that cast checks only that it is a Function2.
     */
    constructor(key: Any?, index: Int, pinnedItems: PinnedItemList, content: Function2<*, *, *>, flags: Int) : this(
        caseIndex = 1,
        firstValue = key,
        changedBits = index,
        secondValue = pinnedItems,
        thirdValue = content,
        stateFlags = flags,
    )

    /**
     * The first parameter lands in secondValue and the second in firstValue, so callers pass them
     * in swapped order. An index from 2 to 14 selects a listed case, and any other value,
     * negatives included, reaches the else branch.
     */
    constructor(second: Any?, first: Any?, third: Any?, changed: Int, flags: Int, index: Int) : this(
        caseIndex = index,
        firstValue = first,
        changedBits = changed,
        secondValue = second,
        thirdValue = third,
        stateFlags = flags,
    )

    /**
     * The changed argument is ignored. Every branch ORs 1 into the captured flags before p1, so 6
     * becomes 7 and 7 stays 7.
     */
    override fun invoke(composer: c2.m_2, changed: Int) {
        when (caseIndex) {
            // Case 0 passes changedBits as an ordinary argument and builds the changed value from
            // stateFlags; firstValue and thirdValue go through uncast.
            0 ->
                androidx.compose.foundation.lazy.layout.b_2.e(
                    secondValue as o1.n_2,
                    firstValue,
                    changedBits,
                    thirdValue,
                    composer,
                    ox.h0_2.p1(stateFlags or 1),
                )

            1 ->
                androidx.compose.foundation.lazy.layout.b_2.b(
                    firstValue,
                    changedBits,
                    secondValue as PinnedItemList,
                    thirdValue as Function2<Any?, Any?, Any?>,
                    composer,
                    ox.h0_2.p1(stateFlags or 1),
                )

            // Cases 2 to 14 and the else branch share one argument order: secondValue, firstValue,
            // thirdValue, composer, p1(changedBits or 1), then stateFlags.
            2 ->
                w1.k0_2.a(
                    secondValue as Function3<Any?, Any?, Any?, Any?>,
                    firstValue as n2.o_2,
                    thirdValue as Function3<Any?, Any?, Any?, Any?>,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            3 -> {
                // w is called with secondValue before q and its result is dropped; secondValue is
                // not passed on to q.
                a1.z_2.w(secondValue)
                v00.k_2.q(
                    firstValue as n2.o_2,
                    thirdValue as Function3<Any?, Any?, Any?, Any?>,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )
            }

            4 ->
                v00.k_2.B(
                    secondValue as v4_2,
                    firstValue as n2.o_2,
                    thirdValue as Function3<Any?, Any?, Any?, Any?>,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            5 ->
                androidx.compose.ui.layout.a_2.b(
                    secondValue as v1_2,
                    firstValue as n2.o_2,
                    thirdValue as Function2<Any?, Any?, Any?>,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            6 ->
                ox.h0_2.a(
                    secondValue as Function3<Any?, Any?, Any?, Any?>,
                    firstValue as n2.o_2,
                    thirdValue as Function1<Any?, Any?>,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            7 ->
                c4.q_2.a(
                    secondValue as Function1<Any?, Any?>,
                    firstValue as n2.o_2,
                    thirdValue as Function1<Any?, Any?>,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            // Case 8 casts firstValue to d4.t_2 rather than n2.o_2, unlike cases 2 to 7 and case
            // 9.
            8 ->
                androidx.compose.ui.window.a_2.a(
                    secondValue as Function0<Any?>,
                    firstValue as d4.t_2,
                    thirdValue as Function2<Any?, Any?, Any?>,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            // secondValue must be a String here, so a null or non-String value makes the cast
            // throw before f is called.
            9 ->
                hi.b_2.f(
                    secondValue as String,
                    firstValue as n2.o_2,
                    thirdValue as tp.d_2,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            // From case 10 on, thirdValue carries the n2.o_2 argument and firstValue carries a
            // case-specific value.
            10 ->
                com.stripe.android.paymentsheet.paymentdatacollection.ach.a_2.g(
                    secondValue as ar.a_2,
                    firstValue as br.u_2,
                    thirdValue as n2.o_2,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            11 ->
                c0.d_2.c(
                    secondValue as dr.y_2,
                    firstValue as Function1<Any?, Any?>,
                    thirdValue as n2.o_2,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            12 ->
                c0.d_2.e(
                    secondValue as String,
                    firstValue as String,
                    thirdValue as n2.o_2,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            13 ->
                fi.a_2.g(
                    secondValue as fr.u_2,
                    firstValue as Function0<Any?>,
                    thirdValue as n2.o_2,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            14 ->
                i0.q_2.h(
                    secondValue as jr.n0_2,
                    firstValue as Function1<Any?, Any?>,
                    thirdValue as n2.o_2,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )

            else ->
                hi.b_2.i(
                    secondValue as Function2<Any?, Any?, Any?>,
                    firstValue as Function2<Any?, Any?, Any?>,
                    thirdValue as n2.o_2,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                    stateFlags,
                )
        }
    }
}
