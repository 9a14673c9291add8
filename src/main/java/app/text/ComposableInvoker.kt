/*
 * Re-runs one of four composable renderers, choosing by an integer kind and casting the stored
 * content to the type that renderer expects. Invocation goes straight to renderContent, which
 * adjusts the flags once and then dispatches.
 */
package app.text

import app.controls.ControlsUi
import app.model.PanelModel
import app.panels.PanelUi
import app.runtime.RuntimeFlags
import app.selection.SelectionController
import app.shared.Shared
import app.textui.SelectionUi
import app.ui.UiComposer

/**
 * Re-runs one of several composables, chosen by [kind], with the captured
 * [content], [changed] value and [flags].
 */
class ComposableInvoker(
    val changed: Boolean,
    val content: Any?,
    val flags: Int,
    val kind: Int,
) : (UiComposer, Int) -> Unit {

    /**
     * Builds the kind 0 invoker, which draws selection handles for the given controller.
     */
    constructor(manager: SelectionController, changed: Boolean, flags: Int) :
        this(changed, manager, flags, 0)

    override fun invoke(composer: UiComposer, value: Int) {
        renderContent(composer, value)
    }

    fun renderContent(composer: UiComposer, value: Int) {
        // The lowest bit of flags is always set before updateChanged, so flags 4 go in as 5.
        val composed = RuntimeFlags.updateChanged(flags or 1)
        // Kinds other than 0, 1 and 2 fall to switchRow, and content of the wrong type for its
        // kind fails at the cast.
        when (kind) {
            0 -> SelectionUi.handles(content as SelectionController, changed, composer, composed)
            1 -> Shared.toggleRow(changed, content as () -> Unit, composer, composed)
            2 -> PanelUi.show(changed, content as PanelModel, composer, composed)
            else -> ControlsUi.switchRow(changed, content as (Any?) -> Unit, composer, composed)
        }
    }
}
