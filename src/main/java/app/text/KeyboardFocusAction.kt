/*
 * Bundles several small callbacks behind one function type, with an integer kind choosing the
 * behaviour and subject and argument cast to whatever that kind needs. invoke handles the focus
 * click and the annotation lookup itself and passes kinds 1 to 4 to dispatch, which closes a
 * drawer, removes a saved entry, applies an item change or dismisses a dialog.
 */
package app.text

import app.dialog.DialogController
import app.dialog.DialogStatus
import app.drawer.CloseDrawerBlock
import app.drawer.DrawerModel
import app.drawer.DrawerPosition
import app.events.Dismiss
import app.focus.FocusHandle
import app.input.InputCommand
import app.input.InputService
import app.list.ItemController
import app.list.ItemEntry
import app.metadata.MemberReader
import app.proto.PropertyProto
import app.runtime.TaskScope
import app.shared.Shared
import app.state.StateRegistry

/**
 * Several small callbacks in one class; [kind] picks the one [invoke] runs:
 * 0 focuses the field or shows the keyboard, 1 to 4 run [dispatch],
 * anything else loads the annotations of a property.
 */
class KeyboardFocusAction(
    val enabled: Boolean,
    val subject: Any?,
    val argument: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Holds the same fields as the primary constructor, but takes the enabled flag after subject
     * and argument.
     */
    constructor(subject: Any?, argument: Any?, enabled: Boolean, kind: Int) :
        this(enabled, subject, argument, kind)

    /**
     * Builds the annotation callback, and its kind 5 reaches the else branch of invoke.
     */
    constructor(reader: MemberReader, enabled: Boolean, property: PropertyProto) :
        this(enabled, reader, property, 5)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val s = subject as FieldState
            val focusRequester = argument as FocusHandle
            // enabled is inverted here, so clickable holds only when enabled is false.
            val clickable = !enabled
            if (!s.hasFocus()) {
                focusRequester.request()
            } else if (clickable) {
                // Already focused and editable: bring the keyboard back.
                val session = s.inputSession
                // The keyboard is requested only through an open session, and with no session or a
                // closed one nothing happens.
                if (session != null && session.isOpen()) {
                    (session.service as InputService).send(InputCommand.ShowKeyboard)
                }
            }
            // Returns true in every case, whether focus was requested, the keyboard shown or
            // nothing done.
            true
        }

        1, 2, 3, 4 -> {
            dispatch()
            // Kinds 1 to 4 return Unit rather than a result.
            Unit
        }

        else -> {
            val start = subject as MemberReader
            // A null container skips the loader entirely, and the branch then yields an empty
            // list.
            val position = start.containerOf(start.context.owner)
            val list = if (position != null) {
                val day = argument as PropertyProto
                val modifier = start.context
                val controller = modifier.components
                // When enabled is true loadAnnotations is used, otherwise loadOtherAnnotations,
                // and each result is copied into a list.
                if (enabled) {
                    controller.annotationLoader.loadAnnotations(position, day).toList()
                } else {
                    controller.annotationLoader.loadOtherAnnotations(position, day).toList()
                }
            } else {
                null
            }
            list ?: emptyList()
        }
    }

    fun dispatch() {
        when (kind) {
            1 -> {
                if (enabled) {
                    val controller = subject as DrawerModel
                    // The drawer is closed only if its drag state accepts the move to Closed, and
                    // the launch then runs CloseDrawerBlock in the given scope.
                    if (controller.dragState.confirmValueChange(DrawerPosition.Closed) as Boolean) {
                        Shared.launch(
                            argument as TaskScope,
                            null,
                            null,
                            CloseDrawerBlock(controller, null),
                            3
                        )
                    }
                }
            }

            2 -> {
                if (enabled) {
                    val snap = subject as StateRegistry
                    val page = argument as String
                    // Removes the entry keyed by the string argument from the registry's store.
                    snap.store.remove(page)
                }
            }

            3 -> {
                ItemController.applyChange(subject as ItemController, argument as ItemEntry, enabled)
            }

            else -> {
                // Dismiss is sent only when enabled, but the argument callback and the Done status
                // run in every case, in that order.
                if (enabled) (subject as DialogController).onEvent(Dismiss)
                (argument as Function0<*>).invoke()
                (subject as DialogController).onStatus(DialogStatus.Done)
            }
        }
    }
}
