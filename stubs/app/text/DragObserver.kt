// Stand-ins for Compose foundation's text-selection drag handling (Compose for Android is not
// served) under the names app/text uses: only the members its lambdas call.
package app.text

import app.pointer.PointerScope
import kotlinx.coroutines.CoroutineScope

interface DragObserver {
    fun onStart(startPoint: Long)
    fun onDrag(delta: Long)
    fun onStop()
    fun onCancel()
}

class DragGestureBlock(
    val scope: PointerScope,
    val observer: DragObserver,
    val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
