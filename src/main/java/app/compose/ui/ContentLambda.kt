package app.compose.ui

import androidx.compose.runtime.Composer as m_2
import c2.e0_2
import kotlin.jvm.internal.Lambda
import n1.w_2

/**
 * Empty composable content: skips when the composer allows it and emits nothing.
 */
val ContentLambda_V_1_0_0_Default: (w_2, m_2, Int) -> Unit = object :
    Lambda<Unit>(3),
    (
        w_2,
        m_2,
        Int,
    ) -> Unit {
    override fun invoke(p1: w_2, p2: m_2, p3: Int) {
        // Skipping is tried only when the masked flags equal 16 and the composer allows it;
        // otherwise the body runs.
        if ((p3 and 81) == 16) {
            val composer = p2
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The body only reads e0_2.a, so nothing is emitted either way.
        val unused = e0_2.a
    }
}

/**
 * Empty composable content: skips when the composer allows it and emits nothing.
 */
val ContentLambda_V_1_0_0_Nullable: (w_2, m_2, Int) -> Unit = object :
    Lambda<Unit>(3),
    (
        w_2,
        m_2,
        Int,
    ) -> Unit {
    override fun invoke(p1: w_2, p2: m_2, p3: Int) {
        if ((p3 and 81) == 16) {
            val composer = p2
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val unused = e0_2.a
    }
}
