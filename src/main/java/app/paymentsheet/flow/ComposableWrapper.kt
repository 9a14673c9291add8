/*
 * Packages a composable call as a two-argument lambda. Invoking it forwards the stored modifier,
 * content and flags to one of three rendering functions, chosen by kind.
 */
package app.paymentsheet.flow

import c2.ComposerContext
import kotlin.jvm.internal.Lambda
import n2.ModifierChain
import ox.ComposeFlags

class ComposableWrapper(
    val modifier: ModifierChain,
    val content: Function2<ComposerContext, Int, Unit>,
    val changed: Int,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<ComposerContext, Int, Unit> {

    fun renderComposable(composer: ComposerContext, changedValue: Int) {
        // Kind 0 uses the first function, kind 1 the layout function, and every other value the
        // window function. Each call passes changed with its lowest bit set before
        // updateChangedFlags.
        when (kind) {
            0 -> com.bumptech.glide.d_2.e(modifier, content, composer, ComposeFlags.updateChangedFlags(changed or 1), flags)
            1 -> androidx.compose.ui.layout.a_2.d(modifier, content, composer, ComposeFlags.updateChangedFlags(changed or 1), flags)
            else -> androidx.compose.ui.window.a_2.b(modifier, content, composer, ComposeFlags.updateChangedFlags(changed or 1), flags)
        }
    }

    override operator fun invoke(composer: ComposerContext, changedValue: Int) {
        renderComposable(composer, changedValue)
    }
}
