// Stand-in for the preview renderer of Compose UI tooling (not served): only the function
// app/widget/ComposeRenderer calls; it composes the preview content as given.
@file:JvmName("RenderingKt")
package rendering

import android.content.Context
import androidx.compose.runtime.Composer

fun renderContent(
    context: Context,
    enableSplitting: Boolean,
    showBackground: Boolean,
    theme: Any?,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int
) {
    content(composer, changed)
}
