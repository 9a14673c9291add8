/*
 * Suspend function run for each press with a press scope and a position. It launches a start
 * handler with the packed position, suspends until the press ends, then launches a release handler
 * with that outcome. Both handlers share the value holder and the press tracker.
 */
package app.text

import geometry.Position
import gesture.PressScope
import interaction.PressTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.ValueHolder

class TimestampedCollectCoroutine(
	private val scope: CoroutineScope,
	private val editorValue: ValueHolder,
	private val callback: PressTracker
) : suspend (PressScope, Position) -> Unit {
	
	override suspend fun invoke(editorValueInput: PressScope, timestamp: Position) {
		val ts = timestamp.packed
		// Launched rather than awaited, so waiting for the release starts at once and the start
		// handler may still be running while it waits.
		scope.launch(block = PressStartedHandler(editorValue, ts, callback, null))
		// Waits until the press ends; false when it was cancelled.
		val released = editorValueInput.waitForRelease()
		scope.launch(block = PressReleasedHandler(editorValue, released, callback, null))
	}
}
