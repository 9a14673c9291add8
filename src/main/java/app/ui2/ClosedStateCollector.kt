/*
 * Suspending step that animates the holder's drag state to the Closed anchor, using the settle
 * spec read at call time.
 */
package app.ui2

import app.common.settleTo
import kotlinx.coroutines.CoroutineScope

/*
 * Settles the holder's drag state to ClosedState.Closed.
 */
class ClosedStateCollector(
    private val stateOwner: StateHolder,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dataHolder = stateOwner.dragState
        settleTo(dataHolder.settleSpec.read(), dataHolder, ClosedState.Closed)
    }
}
