package app.text

import app.geometry.Point
import app.pointer.PointerChange

/**
 * Passes the packed offset of each pointer change to [DragObserver.onDrag] of [target].
 */
class LongValueHandler(
    val target: DragObserver,
    val kind: Int,
) : (PointerChange, Point) -> Unit {

    override fun invoke(change: PointerChange, value: Point) {
        val position = value.packed
        when (kind) {
            // Every kind calls onDrag with the packed offset; the pointer change is neither read
            // nor consumed.
            1 -> target.onDrag(position)
            else -> target.onDrag(position)
        }
    }
}
