/*
 * Tracks a single press gesture: it waits for a pointer down and reports it, then reads main-pass
 * events until that pointer is no longer pressed, and finally reports the release.
 */
package app.text

import app.gestures.awaitDown
import app.pointer.AwaitScope
import app.pointer.EventPass
import app.pointer.PointerIdentity

/**
 * Reports a press to [target], waits until that pointer is no longer pressed,
 * then reports the release.
 */
class PageStreamCollector(
    val target: DragObserver,
) : suspend AwaitScope.() -> Unit {

    override suspend fun invoke(source: AwaitScope) {
        val down = source.awaitDown()
        val position = down.position
        target.onDown()
        while (true) {
            val changes = source.awaitEvent(EventPass.Main).changes
            var pressed = false
            for (index in 0 until changes.size) {
                val change = changes[index]
                // Only the pointer that went down counts, so other pointers staying pressed do not
                // keep the loop going, and an event without it ends the wait.
                if (PointerIdentity.same(change.id, down.id) && change.pressed) {
                    pressed = true
                    break
                }
            }
            if (!pressed) break
        }
        target.onUp()
    }
}
