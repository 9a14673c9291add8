/*
 * Three-argument lambda that either builds a modifier through androidx.compose.foundation.a_2.g or
 * composes n3_2.c, chosen by caseIndex. Only the two public constructors set caseIndex: the r3_2
 * one gives 1 and the n3.l_2 one gives 0. Case 0 returns the modifier, and case 1 returns Unit
 * after composing or skipping.
 */
package app.ui.address

import app.ui.n3_2
import app.ui.r3_2

class ComposedModifierLambda private constructor(
    @JvmField val payload: Any?,
    @JvmField val label: String,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    constructor(payload: r3_2, label: String, onClick: () -> Unit, enabled: Boolean) : this(payload, label, enabled, onClick, 1)
    constructor(enabled: Boolean, label: String, payload: n3.l_2, onClick: () -> Unit) : this(payload, label, enabled, onClick, 0)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (caseIndex) {
            0 -> {
                p1 as n2.o_2
                val composer = p2 as c2.m_2
                (p3 as Number).toInt()
                val impl = composer as c2.d0_2
                impl.k0(-756081143)
                val modifier = n2.l_2.c
                // The value at IndicationLocals.localIndication is cast to ClickIndication, so any
                // other type there throws ClassCastException.
                val indication = impl.m(IndicationLocals.localIndication) as ClickIndication
                impl.k0(-492369756)
                // When L() returns the c2.l_2.N sentinel, a new m1.n_2 is created and saved with
                // x0. Otherwise the stored value is used as is. This is the same type that
                // AnimateEnterCoroutine casts its animationSpec to.
                var rememberedValue = impl.L()
                if (rememberedValue === c2.l_2.N) {
                    rememberedValue = m1.n_2()
                    impl.x0(rememberedValue)
                }
                // Closes the -492369756 group. The v(false) after a_2.g closes the outer
                // -756081143 one.
                impl.v(false)
                val result = androidx.compose.foundation.a_2.g(
                    modifier,
                    rememberedValue as m1.m_2,
                    indication,
                    enabled,
                    label,
                    payload as n3.l_2,
                    onClick
                )
                impl.v(false)
                result
            }
            else -> {
                p1 as n1.q1_2
                val composer = p2 as c2.m_2
                // 0x51 keeps bits 0, 4 and 6, and the result equals 16 only when bit 4 alone is
                // set. For example, flags 48 matches, while 17 and 80 do not.
                val flags = (p3 as Number).toInt()
                // Skip the body when the composer reports nothing changed.
                if ((flags and 0x51) == 16 && (composer as c2.d0_2).I()) {
                    (composer as c2.d0_2).d0()
                } else {
                    n3_2.c(label, payload as r3_2, enabled, onClick, composer, 0)
                }
                Unit
            }
        }
}
