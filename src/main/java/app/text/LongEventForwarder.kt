package app.text

import app.geometry.Point

/**
 * Passes the packed position it receives to [DragObserver.onStart] of [target].
 */
class LongEventForwarder(
    val target: DragObserver,
    val kind: Int,
) : (Point) -> Unit {

    override fun invoke(event: Point) {
        when (kind) {
            // Both branches are identical, so every kind forwards the packed position.
            0 -> target.onStart(event.packed)
            else -> target.onStart(event.packed)
        }
    }
}
