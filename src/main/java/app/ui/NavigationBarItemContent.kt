/*
 * Composable body for a navigation bar item. It places the icon content in a full-width padded Box
 * under a composition local set to false. A selection indicator is added only when the item is
 * selected.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

class NavigationBarItemContent(
    val selected: Boolean,
    val alwaysShowLabel: Boolean,
    val icon: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Mask 0xb keeps bits 0, 1 and 3. Only a result of 2 together with a skipping composer
        // jumps to the group end.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The item gets 8dp padding on each side, then 8dp above and below.
            Box(
                Modifier.fillMaxWidth(1f).padding(start = 8.dp, end = 8.dp).padding(horizontal = 0.dp, vertical = 8.dp),
                contentAlignment = n2.a_2.b
            ) {
                CompositionLocalProvider(
                    w1.q2_2.a provides false,
                    content = composableLambda(composer, 649323835, true, NavigationBarItemIconContent(alwaysShowLabel, selected, icon))
                )
                if (selected) {
                    // The indicator is aligned to n2.a_2.f inside the Box and takes its value from
                    // the current w1.u0_2.a local.
                    SelectedIndicator(Modifier.align(n2.a_2.f), w1.u0_2.a.current.c(), composer, 0, 0)
                }
            }
        }
    }

}
