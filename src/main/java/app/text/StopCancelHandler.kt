package app.text

/**
 * Calls [DragObserver.onStop] (kinds 0 and 2) or [DragObserver.onCancel] (other kinds).
 */
class StopCancelHandler(
    val target: DragObserver,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Kinds 0 and 2 stop; every other kind, including 1, cancels.
            0, 2 -> target.onStop()
            else -> target.onCancel()
        }
    }
}
