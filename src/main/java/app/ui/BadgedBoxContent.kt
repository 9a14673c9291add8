/*
 * Composable body for a BoxScope that draws BadgedIcon from the captured enabled flag, badge
 * content, interaction source, colors, label and description.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class BadgedBoxContent(
    val enabled: Boolean,
    val content: BadgeContent,
    val interactionSource: c2.w1_2,
    val colors: () -> Unit,
    val label: String,
    val contentDescription: String
) : Lambda<Unit>(3), Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(badgedBox: BoxScope, composer: Composer, changed: Int) {
        // Mask 0x51 keeps bits 0, 4 and 6. For example, changed = 0x10 gives 16, and if the
        // composer is skipping, the group is skipped rather than redrawn.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BadgedIcon(enabled, content, interactionSource, colors, label, contentDescription, composer, 0, 0)
        }
    }

}
