/*
 * A composable lambda object that forwards its captured preview settings and content to
 * renderContent, together with the current composer.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui2.Shapes
import rendering.renderContent

class ComposeRenderer(
    private val context: Context,
    private val enableSplitting: Boolean,
    private val showBackground: Boolean,
    private val composeTheme: Shapes,
    private val previewContent: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val context2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Passes updateChangedFlags(changed or 1) instead of the incoming flags, so bit 0 is
        // always set; for example, a changed value of 4 becomes 5.
        renderContent(
            context,
            enableSplitting,
            showBackground,
            composeTheme,
            previewContent,
            composer,
            updateChangedFlags(changed or 1),
            context2
        )
    }
}
