package app.text

import app.base.Scopes
import app.pointer.PointerScope

/**
 * Runs a [DragGestureBlock] for the given pointer scope and [target].
 */
class SuspendingLoader(
    val target: DragObserver,
) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(data: PointerScope) {
        // Builds a new block on each call, with null as its third argument.
        Scopes.runScoped(DragGestureBlock(data, target, null))
    }
}
