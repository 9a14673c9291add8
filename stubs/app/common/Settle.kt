// Stand-in for Compose material's anchored-drag settle call (Compose for Android is not served):
// only the function app/ui2 calls; there is no animation here to run.
package app.common

import app.ui2.ClosedState
import app.ui2.DragState

suspend fun settleTo(spec: Any?, state: DragState, target: ClosedState) {
}
