/*
 * Collects the payment source's values through SourceProducer and writes each one as a Boolean
 * loading flag into the given state.
 */
package app.payment.flow

import com.bumptech.glide.d_2
import sources.PaymentSource
import uistate.LoadingState

suspend fun collectFlowCoroutine(source: PaymentSource, state: LoadingState) {
    d_2.N0(SourceProducer(source, 0)).collect(SwitchingFlowCollector(state, 0))
}
