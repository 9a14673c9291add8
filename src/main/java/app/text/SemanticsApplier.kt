/*
 * Fills the semantics node of a text field: it writes the IME action, the editable text and the
 * selection range as properties, then registers action callbacks built from the field's state,
 * selection controller and position mapping. Copy, cut and paste are added only when the flags
 * allow, so a node may end up without them.
 */
package app.text

import app.common.CapturedAction
import app.focus.FocusHandle
import app.input.DisplayText
import app.input.EditValue
import app.input.ImeActionCode
import app.input.KeyboardConfig
import app.input.PositionMapping
import app.selection.SelectionController
import app.semantics.ActionKeys
import app.semantics.LabeledAction
import app.semantics.SemanticsConfig
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.semantics.SemanticsSetters
import app.textlayout.Range

/**
 * Fills in the semantics of a text field: its properties first, then its actions.
 */
class SemanticsApplier(
    val config: KeyboardConfig,
    val insets: DisplayText,
    val viewState: EditValue,
    val singleLine: Boolean,
    val focusable: Boolean,
    val state: Boolean,
    val textFieldState: FieldState,
    val controller: PositionMapping,
    val sizes: SelectionController,
    val focusState: FocusHandle,
) : (SemanticsReceiver) -> Unit {

    override fun invoke(semantics: SemanticsReceiver) {
        val value = config.imeAction
        val properties = SemanticsSetters.delegatedProperties

        // Entries 14, 12 and 13 of the delegated property list are passed as the property
        // descriptors for these three setters.
        SemanticsKeys.imeAction.setValue(semantics, properties[14], ImeActionCode(value))
        SemanticsKeys.editableText.setValue(semantics, properties[12], insets.text)
        SemanticsKeys.textSelection.setValue(semantics, properties[13], Range(viewState.selection))

        // The node is marked disabled whenever singleLine is false.
        if (!singleLine) SemanticsSetters.markDisabled(semantics)

        // When focusable is true the password key is set, and copy and cut are then left out
        // below.
        if (focusable) (semantics as SemanticsConfig).set(SemanticsKeys.password, Unit)

        SemanticsSetters.addLayoutResultAction(semantics, FieldStateAction(textFieldState, 1))

        val target = semantics as SemanticsConfig
        // Each action is wrapped in a LabeledAction with a null label.
        target.set(ActionKeys.setText, LabeledAction(null, SetTextAction(state, singleLine, textFieldState, semantics)))
        target.set(ActionKeys.insertText, LabeledAction(null, InsertTextAction(state, singleLine, textFieldState, semantics, viewState)))
        target.set(ActionKeys.setSelection, LabeledAction(null, SetSelectionAction(textFieldState, sizes, controller, viewState, singleLine)))
        target.set(ActionKeys.performImeAction, LabeledAction(null, CapturedAction(textFieldState, 5, config)))
        // Click uses kind 0 of KeyboardFocusAction, which requests focus or shows the keyboard
        // again.
        target.set(ActionKeys.onClick, LabeledAction(null, KeyboardFocusAction(textFieldState, focusState, state, 0)))
        // Long click, paste, copy and cut all use SelectionCommand, with kinds 1, 0, 2 and 3.
        target.set(ActionKeys.onLongClick, LabeledAction(null, SelectionCommand(sizes, 1)))

        // Only a non-empty selection outside a password field can be copied or cut.
        if (!Range.isCollapsed(viewState.selection) && !focusable) {
            target.set(ActionKeys.copyText, LabeledAction(null, SelectionCommand(sizes, 2)))

            // Cut also needs singleLine true and state false, which is the same condition as
            // paste.
            if (singleLine && !state) {
                target.set(ActionKeys.cutText, LabeledAction(null, SelectionCommand(sizes, 3)))
            }
        }
        // Paste depends on neither the selection nor focusable, only on singleLine being true and
        // state false.
        if (singleLine && !state) {
            target.set(ActionKeys.pasteText, LabeledAction(null, SelectionCommand(sizes, 0)))
        }
    }
}
