/*
 * Wrapper that calls NavigationBarItem again with the captured selection, label flag, icon and
 * change flags.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class NavigationBarIconContent(
    val selected: Boolean,
    val alwaysShowLabel: Boolean,
    val icon: () -> Unit,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The stored flags get bit 0 set before updateChangedFlags, so changed = 6 is sent as 7.
        NavigationBarItem(
            selected, alwaysShowLabel, icon, composer, updateChangedFlags(changed or 1)
        )
    }

}
