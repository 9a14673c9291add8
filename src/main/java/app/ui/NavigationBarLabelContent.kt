/*
 * Composable body that stacks two items in a Column: FilterContent, then FilterContentInternal
 * whose semantics carry the content description. badgeCount goes to the first item and badgeNumber
 * to the second.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

class NavigationBarLabelContent(
    val selected: Boolean,
    val alwaysShowLabel: Boolean,
    val badgeCount: Int,
    val textStyle: s2.x_2,
    val label: String,
    val colors: () -> Unit,
    val contentDescription: String,
    val badgeNumber: Int?
) : Lambda<Unit>(3), Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
        // This uses the same skip test as other BoxScope bodies. For example, changed = 0x10 masks
        // to 16, so a skipping composer skips the column.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column(Modifier, n1.k_2.c, n2.a_2.l) {
                FilterContent(selected, alwaysShowLabel, badgeCount, textStyle, label, colors, null, composer, 0, 64)
                // Reads the current w1.u0_2.a value and passes the result of f() to the label.
                val contentColor = w1.u0_2.a.current.f()
                // The label is padded 6dp at the sides and 4dp on top, with no bottom padding.
                val labelModifier = Modifier.padding(start = 6.dp, top = 4.dp, end = 6.dp)
                // Recreated only when the description changes
                val semanticsProperties = remember(contentDescription) {
                    { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = contentDescription }
                }
                FilterContentInternal(
                    badgeNumber, label, contentColor, labelModifier.semantics(false, semanticsProperties), alwaysShowLabel, composer, 0, 0
                )
            }
        }
    }

}
