/*
 * Suspend function that runs a tap-and-press loop on the pointer scope inside a new coroutine
 * scope. Presses go to a TimestampedCollectCoroutine that shares the captured coroutine scope,
 * value holder and press tracker. A tap callback of kind 4 built from the read state and a press
 * scope wrapping the pointer scope are passed alongside it.
 */
package app.text

import gesture.PressScope
import gesture.TapPressLoop
import interaction.PressTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import pointer.PointerScope
import runtime.ReadState
import runtime.ValueHolder
import taps.TapCallback

class ScopedCollectCoroutine(
	private val cachedScope: CoroutineScope,
	private val stateFlow: ValueHolder,
	private val density: PressTracker,
	private val scope: ReadState
) : suspend (PointerScope) -> Unit {
	
	override suspend fun invoke(editorState: PointerScope) {
		val callback = TimestampedCollectCoroutine(cachedScope, stateFlow, density)
		val flow = TapCallback(scope, 4)
		val key = PressScope(editorState)
		coroutineScope(TapPressLoop(editorState, callback, flow, key, null))
	}
}
