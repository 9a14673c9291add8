/*
 * Picks one of two scroll paths for target. When animate is set, it calls o1.h0_2.h. Otherwise it
 * submits p1.h_2(target, 0, …) through state.b.a.e at MutatePriority.Default.
 */
package app.ui

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.animateScrollSuspend(animate: Boolean, state: o1.h0_2, target: Int) {
    if (animate) {
        o1.h0_2.h(state, target)
    } else {
        val scrollHolder = state.b
        scrollHolder.a.e(MutatePriority.Default, p1.h_2(target, 0, scrollHolder, null))
    }
}
