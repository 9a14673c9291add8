/*
 * Routes a two-argument lambda call to one of three composable functions chosen by kind; invoke
 * casts the composer and calls compose, then returns l0_2.a.
 */
package app.launcher

import c2.m_2
import ks.d2_2
import ku.l0_2
import ox.h0_2
import kotlin.jvm.internal.Lambda

class ComposableInvoker(
    @JvmField val flag: Boolean,
    @JvmField val target: Any?,
    @JvmField val changed: Int,
    @JvmField val changedExtra: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), wu.m_2 {

    fun compose(composer: m_2?, flags: Int) {
        // Kinds 0 and 1 set the low bit of changed and the last kind sets it on changedExtra;
        // kinds 1 and 2 pass that value through h0_2.p1.
        when (kind) {
            0 -> com.bumptech.glide.d_2.a(flag, target as wu.a_2?, composer, changed or 1, changedExtra)
            1 -> sp.e_2.a(flag, target as wu.m_2?, composer,
                h0_2.p1(changed or 1), changedExtra)
            else -> com.stripe.android.paymentsheet.paymentdatacollection.ach.a_2.f(flag, target as d2_2?, changed,
                composer, h0_2.p1(changedExtra or 1))
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as m_2?
        val bit = (p2 as Number).toInt()
        compose(composer, bit)
        return l0_2.a
    }
}
