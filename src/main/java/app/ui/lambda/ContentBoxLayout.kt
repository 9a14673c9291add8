/*
 * Implements a two-argument composable lambda whose captured caseIndex picks the work. Index 0
 * hands content to a lazy-layout helper, and every other value goes through renderLayout, which
 * branches on caseIndex again. Each renderLayout branch follows one sequence. It checks whether it
 * may skip, builds a layout value and modifier, and makes the k0 and n0 calls. It then writes the
 * layout value and the p() result through c0.d_2.K0 and hands density to r2_2.r when needed.
 * Finally it runs the modifier, invokes content and ends with r2_2.v. The captured changedBits is
 * packed into content's flags, while the changed argument only decides skipping.
 */
package app.ui.lambda

import c2.g3_2
import f0.r2_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import n1.p1_2
import n1.r1_2

/** Lays out [content] in a row (case 1) or a column (case 2 and others), or delegates (case 0). */
class ContentBoxLayout(
    val content: Function3<Any?, Any?, Any?, Any?>,
    val changedBits: Int,
    val caseIndex: Int,
) : Lambda<Unit>(2), Function2<c2.m_2, Int, Unit> {
    /**
     * Case 0 ignores changed and derives its flags from changedBits with bit 0 set, so changedBits
     * 4 gives 5 before p1.
     */
    override fun invoke(composer: c2.m_2, changed: Int): Unit =
        when (caseIndex) {
            0 ->
                androidx.compose.foundation.lazy.layout.b_2.d(
                    content,
                    composer,
                    ox.h0_2.p1(changedBits or 1),
                )

            // renderLayout is reached only with a caseIndex other than 0, so its else branch
            // covers 3 and up plus negative values.
            1 -> renderLayout(composer, changed)
            2 -> renderLayout(composer, changed)
            else -> renderLayout(composer, changed)
        }

    private fun renderLayout(
        composer: c2.m_2,
        changed: Int,
    ) {
        // Both values are read once before the branch. localBox reaches content only in case 2 and
        // the fallback, while fillMax feeds the modifier in every branch.
        val localBox = n1.b0_2.a
        val fillMax = n2.l_2.c
        when (caseIndex) {
            1 -> {
                // Skip only when nothing changed and the composer allows skipping
                if ((changed and 0xb) != 2 || !(composer as c2.d0_2).I()) {
                    val y0 = c2.e0_2.a
                    // Case 1 passes fillMax and 1f to c_2.c, case 2 uses c_2.d(fillMax), and the
                    // fallback uses fillMax unchanged.
                    val wrapped = androidx.compose.foundation.layout.c_2.c(fillMax, 1f)
                    val center = n1.k_2.b
                    val horizontal = n2.a_2.j
                    // Keeps bits 10 to 12 of changedBits and ORs in 438: changedBits 0 gives 438,
                    // and changedBits 1024 gives 1462.
                    val mergedFlags = changedBits and 7168 or 438
                    val composerImpl = composer as c2.d0_2
                    composerImpl.k0(693286680)
                    val row = p1_2.a(center, horizontal, composer)
                    composerImpl.k0(-1323940314)
                    // Density is read here and compared later with L(); either a mismatch or M
                    // being set sends it through r2_2.r.
                    val density = j0.i_2.p0(composer)
                    val compositionLocal = composerImpl.p()
                    val constructor = h3.l_2.b
                    val layoutModifier = androidx.compose.ui.layout.a_2.l(wrapped)
                    // For any mergedFlags this is 6. Masking with 112 keeps bits 4 to 6, shifting
                    // by 9 moves them to bits 13 to 15, and 7168 (bits 10 to 12) clears them. The
                    // modifier call then gets 6 shr 3 and 112, which is 0.
                    val updaterFlags = (mergedFlags shl 3 and 112) shl 9 and 7168 or 6
                    // If the composer's a field is not a c2.e_2, y0 is called and a
                    // NullPointerException is thrown, so nothing below runs.
                    if (composerImpl.a !is c2.e_2) {
                        j0.i_2.y0()
                        throw NullPointerException()
                    }
                    composerImpl.n0()
                    // When M is set, o receives the value h3.l_2.b; when it is clear, z0 is called
                    // instead.
                    if (!composerImpl.M) composerImpl.z0() else composerImpl.o(constructor)
                    // The layout value and the p() result are written in this order, under
                    // h3.l_2.e and h3.l_2.d, after n0 and the M branch.
                    c0.d_2.K0(composer, row, h3.l_2.e)
                    c0.d_2.K0(composer, compositionLocal, h3.l_2.d)
                    val d4 = h3.l_2.f
                    if (composerImpl.M || composerImpl.L() != density) {
                        r2_2.r(density, composerImpl, density, d4)
                    }
                    layoutModifier.invoke(g3_2(composer), composer, updaterFlags shr 3 and 112)
                    composerImpl.k0(2058660585)
                    // Case 1 hands content r1_2.a instead of localBox. Its flags move bits 6 to 8
                    // of mergedFlags to bits 4 to 6 and OR in 6: 438 gives 6 and 0 or 6 = 6, while
                    // 1462 gives 22 and 16 or 6 = 22.
                    content.invoke(r1_2.a, composer, mergedFlags shr 6 and 112 or 6)
                    r2_2.v(composerImpl, false, true, false, false)
                    // Returning here leaves the d0 call below to the skip path alone.
                    return
                }
                (composer as c2.d0_2).d0()
            }

            2 -> {
                // changed and 0xb keeps bits 0, 1 and 3. A changed of 2 gives 2, so I() is
                // consulted and a true result goes to d0. A changed of 3 gives 3 and always
                // composes.
                if ((changed and 0xb) != 2 || !(composer as c2.d0_2).I()) {
                    val y0 = c2.e0_2.a
                    val wrapped = androidx.compose.foundation.layout.c_2.d(fillMax)
                    // Only bits 1 to 3 of changedBits survive, landing in bits 10 to 12, and 6 is
                    // ORed in. changedBits 2 gives 1030, and content gets 16 or 6 = 22.
                    // changedBits 1 gives 6, and content gets 6.
                    val mergedFlags = changedBits shl 9 and 7168 or 6
                    val composerImpl = composer as c2.d0_2
                    composerImpl.k0(-483455358)
                    // Case 2 and the fallback build the layout value from n1.z_2.a after key
                    // -483455358, where case 1 used p1_2.a.
                    val column = n1.z_2.a(n1.k_2.c, n2.a_2.l, composer)
                    composerImpl.k0(-1323940314)
                    val density = j0.i_2.p0(composer)
                    val compositionLocal = composerImpl.p()
                    val constructor = h3.l_2.b
                    val layoutModifier = androidx.compose.ui.layout.a_2.l(wrapped)
                    val updaterFlags = (mergedFlags shl 3 and 112) shl 9 and 7168 or 6
                    if (composerImpl.a !is c2.e_2) {
                        j0.i_2.y0()
                        throw NullPointerException()
                    }
                    composerImpl.n0()
                    if (!composerImpl.M) composerImpl.z0() else composerImpl.o(constructor)
                    c0.d_2.K0(composer, column, h3.l_2.e)
                    c0.d_2.K0(composer, compositionLocal, h3.l_2.d)
                    val d4 = h3.l_2.f
                    if (composerImpl.M || composerImpl.L() != density) {
                        r2_2.r(density, composerImpl, density, d4)
                    }
                    layoutModifier.invoke(g3_2(composer), composer, updaterFlags shr 3 and 112)
                    // Every branch makes this k0 call before content and calls r2_2.v with false,
                    // true, false, false after it, matching the two earlier k0 calls.
                    composerImpl.k0(2058660585)
                    content.invoke(
                        localBox,
                        composer,
                        mergedFlags shr 6 and 112 or 6,
                    )
                    r2_2.v(composerImpl, false, true, false, false)
                    return
                }
                (composer as c2.d0_2).d0()
            }

            else -> {
                if ((changed and 0xb) != 2 || !(composer as c2.d0_2).I()) {
                    val y0 = c2.e0_2.a
                    // Unlike case 2, 6 is not ORed in here, so changedBits 1 gives 0. Content
                    // still receives at least 6 because its own flags formula adds it.
                    val mergedFlags = changedBits shl 9 and 7168
                    val composerImpl = composer as c2.d0_2
                    composerImpl.k0(-483455358)
                    val column = n1.z_2.a(n1.k_2.c, n2.a_2.l, composer)
                    composerImpl.k0(-1323940314)
                    val density = j0.i_2.p0(composer)
                    val compositionLocal = composerImpl.p()
                    val constructor = h3.l_2.b
                    val layoutModifier = androidx.compose.ui.layout.a_2.l(fillMax)
                    val updaterFlags = (mergedFlags shl 3 and 112) shl 9 and 7168 or 6
                    if (composerImpl.a !is c2.e_2) {
                        j0.i_2.y0()
                        throw NullPointerException()
                    }
                    composerImpl.n0()
                    if (!composerImpl.M) composerImpl.z0() else composerImpl.o(constructor)
                    c0.d_2.K0(composer, column, h3.l_2.e)
                    c0.d_2.K0(composer, compositionLocal, h3.l_2.d)
                    val d4 = h3.l_2.f
                    if (composerImpl.M || composerImpl.L() != density) {
                        r2_2.r(density, composerImpl, density, d4)
                    }
                    layoutModifier.invoke(g3_2(composer), composer, updaterFlags shr 3 and 112)
                    composerImpl.k0(2058660585)
                    content.invoke(
                        localBox,
                        composer,
                        mergedFlags shr 6 and 112 or 6,
                    )
                    r2_2.v(composerImpl, false, true, false, false)
                    return
                }
                (composer as c2.d0_2).d0()
            }
        }
    }
}
