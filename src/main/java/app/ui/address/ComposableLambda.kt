/*
 * Packs many small composable bodies into one two-argument lambda class, and caseIndex picks the
 * body. invoke is the entry point. With caseIndex 2 it treats its arguments as an f3.w1_2 scope
 * and a b4.b_2 value and returns a computed result. With every other index it treats them as a
 * composer and an Int, runs content and returns Unit. The fields first and second hold the
 * captured values that each case casts to its own types. changed holds the caller's bit mask,
 * which cases shift, mask or set before forwarding. Case 2 builds a new instance with caseIndex 1,
 * which content later runs.
 */
package app.ui.address

import androidx.compose.ui.platform.AndroidComposeView
import c2.f4_2
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel
import java.util.Arrays
import javax.inject.Provider
import app.ui.n3_2
import app.ui2.k6_2
import app.ui2.l4_2
import app.ui2.l6_2
import app.ui2.n4_2

/** Composable lambda bodies merged into one class; [caseIndex] picks the body. */
@Suppress("UNCHECKED_CAST")
class ComposableLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val changed: Int,
    @JvmField val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes the n2.o_2 value in second position and swaps it into first, so cases such as 0, 20
     * and 22 find it in first.
     */
    constructor(second: Any?, first: n2.o_2, changed: Int, caseIndex: Int) : this(first, second, changed, caseIndex)

    /**
     * flags is the Int passed as invoke's second argument, and only the skip checks read it.
     * changed supplies the bits forwarded to each callee.
     */
    fun content(composer: c2.m_2, flags: Int) {
        // Indexes not listed, including 2 and any value above 25, fall to the n3_2.b body at the
        // end.
        when (caseIndex) {
            // Forwarding cases like this one set the lowest bit of changed before ox.h0_2.p1, so
            // changed 4 becomes 5.
            0 -> androidx.compose.foundation.a_2.b(first as n2.o_2, second as Function1<Any?, Unit>, composer, ox.h0_2.p1(changed or 1))
            1 -> {
                // Skip the body when the composer reports nothing changed.
                if ((flags and 0xb) == 2) {
                    val impl = composer as c2.d0_2
                    // flags and 0xb keeps bits 0, 1 and 3, and the result equals 2 only when bit 1
                    // alone is set among them. For example, flags 6 passes, while 3 and 10 fail
                    // and run the body. Even on a match, the body is skipped only if impl.I()
                    // returns true.
                    if (impl.I()) {
                        impl.d0()
                        return
                    }
                }
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(second as n1.w_2?, composer, changed shr 6 and 0x70)
            }
            3 -> j0.i_2.v(first as Function0<Unit>, second as o1.h0_2, composer, ox.h0_2.p1(changed or 1))
            4 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as c2.d0_2
                    if (impl.I()) {
                        impl.d0()
                        return
                    }
                }
                // The value ox.h0_2.a1 returns for this composer goes into state.b before second
                // is called, so the block receives state already holding it. The mask is changed
                // shl 3 and 0x70 or 8, so changed 2 gives 16 or 8, which is 24.
                val state = first as p1.y0_2
                val scope = ox.h0_2.a1(composer)
                state.b.setValue(scope)
                (second as Function3<Any?, Any?, Any?, Any?>).invoke(state, composer, changed shl 3 and 0x70 or 8)
            }
            5 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as c2.d0_2
                    if (impl.I()) {
                        impl.d0()
                        return
                    }
                }
                // A null second composes t1.d_2.b with first instead. Each branch sits between k0
                // with its own key and v(false), so the two paths are bracketed separately.
                val block = second as Function2<Any?, Any?, Unit>?
                if (block == null) {
                    val impl = composer as c2.d0_2
                    impl.k0(1275643833)
                    t1.d_2.b(first as n2.o_2, composer, changed shr 3 and 0xe)
                    impl.v(false)
                } else {
                    val impl = composer as c2.d0_2
                    impl.k0(1275643903)
                    block.invoke(composer, changed shr 6 and 0xe)
                    impl.v(false)
                }
            }
            6 -> t1.f_2.a(first as p3.f_2, second as List<*>, composer, ox.h0_2.p1(changed or 1))
            7 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as c2.d0_2
                    if (impl.I()) {
                        impl.d0()
                        return
                    }
                }
                // Wraps second, with changed and index 5, in a w1.b_2 value registered through
                // fm.l_2.L under key 181426554. It then hands that value to k6_2.a together with
                // first's i field and the fixed mask 48.
                k6_2.a(
                    (first as l6_2).i,
                    fm.l_2.L(composer, 181426554, w1.b_2(second as Function2<Any?, Any?, Unit>, changed, 5)),
                    composer,
                    48
                )
            }
            8 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as c2.d0_2
                    if (impl.I()) {
                        impl.d0()
                        return
                    }
                }
                (first as Function3<Any?, Any?, Any?, Any?>).invoke((second as n4_2).b, composer, changed shr 9 and 0x70)
            }
            9 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as c2.d0_2
                    if (impl.I()) {
                        impl.d0()
                        return
                    }
                }
                // first becomes the single entry of the c2.n2_2 array built through l4_2.a.b. The
                // mask takes bits 4 to 6 of changed shifted right by 15 and adds 8.
                t1.r1_2.b(
                    arrayOf<c2.n2_2>(l4_2.a.b(first as w1.g2_2)),
                    second as Function2<Any?, Any?, Unit>,
                    composer,
                    changed shr 15 and 0x70 or 8
                )
            }
            10 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as c2.d0_2
                    if (impl.I()) {
                        impl.d0()
                        return
                    }
                }
                val block = first as Function3<Any?, Any?, Any?, Any?>
                a1.z_2.w(second)
                kotlin.jvm.internal.Intrinsics.checkNotNull(null)
                block.invoke(null, composer, changed shr 3 and 0x70)
            }
            11 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as c2.d0_2
                    if (impl.I()) {
                        impl.d0()
                        return
                    }
                }
                a2.j_2.a((first as a2.k_2).j, second as Function2<Any?, Any?, Unit>, composer, changed shr 6 and 0x70)
            }
            12 -> {
                val values = first as Array<c2.n2_2>
                // Arrays.copyOf hands the callee a fresh array of the same length, so nothing it
                // writes into its argument reaches first.
                t1.r1_2.b(Arrays.copyOf(values, values.size), second as Function2<Any?, Any?, Unit>, composer, ox.h0_2.p1(changed or 1))
            }
            // Unlike its neighbours, this case sets bit 0 after ox.h0_2.p1 rather than before it.
            13 -> (first as j2.a_2).a(second, composer, ox.h0_2.p1(changed) or 1)
            14 -> i3.y0_2.a(first as AndroidComposeView, second as Function2<Any?, Any?, Unit>, composer, ox.h0_2.p1(changed or 1))
            15 -> com.bumptech.glide.d_2.d(first as List<*>, second as Collection<*>, composer, ox.h0_2.p1(changed or 1))
            16 -> tp.g_2.e(first as n1.q1_2, second as String, composer, ox.h0_2.p1(changed or 1))
            17 -> i0.q_2.b(first as Provider<*>, second as String, composer, ox.h0_2.p1(changed or 1))
            18 -> i0.q_2.o(first as USBankAccountFormViewModel, second as br.u_2, composer, ox.h0_2.p1(changed or 1))
            19 -> dv.j0_2.m(first as f4_2<*>, second as Function0<Unit>, composer, ox.h0_2.p1(changed or 1))
            20 -> dv.j0_2.n(first as n2.o_2, second as Function0<Unit>, composer, ox.h0_2.p1(changed or 1))
            21 -> i0.q_2.p(first as jr.n0_2, second as Function1<Any?, Unit>, composer, ox.h0_2.p1(changed or 1))
            // This case passes second ahead of first, in the order i0.q_2.q takes them.
            22 -> i0.q_2.q(second as String, first as n2.o_2, composer, ox.h0_2.p1(changed or 1))
            23 -> jr.o2_2.e(first as mr.g0_2, second as jr.y1, composer, ox.h0_2.p1(changed or 1))
            24 -> jr.o2_2.g(first as n1.u_2, second as ir.z_2, composer, ox.h0_2.p1(changed or 1))
            25 -> fm.l_2.z(first as String?, second as Int?, composer, ox.h0_2.p1(changed or 1))
            else -> n3_2.b(first as n1.u_2, second as Function0<Unit>, composer, ox.h0_2.p1(changed or 1))
        }
    }

    /**
     * Case 2 is handled here and never in content. Any other index treats p1 as the composer and
     * p2 as the Int flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (caseIndex) {
            2 -> {
                val scope = p1 as f3.w1_2
                val constraints = (p2 as b4.b_2).a
                val slotScope = n1.w_2(scope, constraints, null)
                // The inner ComposableLambda uses the primary constructor, so the Function3 goes
                // into first and slotScope into second. Content's case 1 later invokes that block
                // with slotScope. scope.Z receives it wrapped by fm.l_2.M under key -1945019079,
                // and first, cast to f3.t0_2, turns the returned measurables and constraints into
                // the result.
                val measurables = scope.Z(
                    Unit,
                    fm.l_2.M(-1945019079, ComposableLambda(second as Function3<Any?, Any?, Any?, Any?>, slotScope, changed, 1), true)
                )
                (first as f3.t0_2).b(scope, measurables, constraints)
            }
            else -> {
                content(p1 as c2.m_2, (p2 as Number).toInt())
                Unit
            }
        }
}
