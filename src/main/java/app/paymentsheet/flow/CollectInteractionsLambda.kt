/*
 * Builds a flow from StateValueLambda over the state and collects it with a kind-0 EmitterAdapter,
 * which moves the controller toward each emitted offset.
 */
package app.paymentsheet.flow

import c2.ReadableState
import j1.AnimatedValue
import app.ui.address.StateValueLambda
import kotlinx.coroutines.CoroutineScope

class CollectInteractionsLambda(
    val state: ReadableState,
    val controller: AnimatedValue,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        com.bumptech.glide.d_2.N0(StateValueLambda(state, 7)).collect(
            EmitterAdapter(controller, 0, scope),
        )
    }
}
