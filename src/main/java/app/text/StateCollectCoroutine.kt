/*
 * Suspend function that runs a drag gesture loop on the pointer scope. It wires in an offset
 * callback and a drag callback of kind 1 and action callbacks of kinds 2 and 3, all over the same
 * editor state, and suspends until the loop returns.
 */
package app.text

import composeutil.ComposeHelpers
import gesture.DragConstants
import gesture.DragLoop
import kotlinx.coroutines.CoroutineScope
import pointer.PointerScope

class StateCollectCoroutine(
	private val scope: PointerScope,
	private val editorState: EditorState
) : suspend (CoroutineScope) -> Unit {
	
	override suspend fun invoke(receiver: CoroutineScope) {
		val state = editorState
		val offsetCallback = EditorOffsetCallback(state, 1)
		val firstAction = EditorActionCallback(state, 2)
		val secondAction = EditorActionCallback(state, 3)
		val dragCallback = EditorDragCallback(state, 1)
		val dragConstants = DragConstants.instance
		val w = DragLoop(null, secondAction, firstAction, offsetCallback, dragCallback)
		ComposeHelpers.awaitGestureLoop(scope, w)
	}
}
