/*
 * Suspend function that runs a gesture loop on the pointer scope with a touch handler built over
 * the captured editor state.
 */
package app.text

import composeutil.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import pointer.PointerScope

class EditorStateCoroutine(
	private val scope: PointerScope,
	private val editorState: EditorState
) : suspend (CoroutineScope) -> Unit {
	
	override suspend fun invoke(receiver: CoroutineScope) {
		ComposeHelpers.awaitGestureLoop(scope, EditorTouchHandler(editorState, null))
	}
}
