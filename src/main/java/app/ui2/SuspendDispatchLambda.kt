/*
 * Single suspend lambda class whose caseId picks one of four behaviours, with captured holding
 * what that case needs: a map key, a CustomerSheetViewModel, a PaymentFlowHost, or a one- or
 * two-argument suspend function. invoke casts both arguments according to caseId and dispatches.
 * Cases 1 and 2 share invokeForPaymentMethod, which switches on caseId again to pick the receiver.
 */
package app.ui2

import app.outcome.CallFailure
import app.outcome.CallSuccess
import app.paymentconfig.PaymentMethodConfig
import app.paymentflow.PaymentFlowHost
import com.stripe.android.customersheet.CustomerSheetViewModel
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

/*
 * Suspend lambda shared by several call sites: applies a value looked up in a map, runs a
 * payment method call and returns its outcome as a Result, or emits the result of a
 * one- or two-argument transform to a flow collector.
 */
class SuspendDispatchLambda(
    private val caseId: Int,
    private val captured: Any?,
) {

    suspend operator fun invoke(first: Any?, second: Any?): Any? = when (caseId) {
        // Case 0 uses captured as the key into the map.
        0 -> applyFloat(first as ProgressTarget, second as Map<*, Float>)
        1, 2 -> invokeForPaymentMethod(first as PaymentMethod, second as PaymentMethodConfig)
        3 -> emitMapped(first as FlowCollector<Any?>, second)
        else -> emitPair(first as FlowCollector<Any?>, second as Array<Any?>)
    }

    suspend fun invokeForPaymentMethod(
        paymentMethod: PaymentMethod,
        config: PaymentMethodConfig,
    ): Result<*> = when (caseId) {
        1 -> {
            val vm = captured as CustomerSheetViewModel
            // CallSuccess becomes Result.success of its value, and CallFailure becomes
            // Result.failure of its cause.
            val mapped = CustomerSheetViewModel.i0(vm, paymentMethod, config)
            when (mapped) {
                is CallSuccess -> Result.success(mapped.value)
                is CallFailure -> Result.failure(mapped.cause)
            }
        }
        else -> PaymentFlowHost.updatePaymentMethod(
            captured as PaymentFlowHost,
            paymentMethod,
            config,
        )
    }

    fun applyFloat(pt: ProgressTarget, frameToTarget: Map<*, Float>) {
        // The map's values are non-null, so null here means the key is absent, and pt is then left
        // untouched.
        val target = frameToTarget[captured]
        if (target != null) ProgressTarget.applyValue(pt, target)
    }

    suspend fun emitMapped(
        flowCollector: FlowCollector<Any?>,
        value: Any?,
    ) {
        // Suspends until the transform finishes and the collector accepts the emitted value.
        val lambda = captured as suspend (Any?) -> Any?
        flowCollector.emit(lambda(value))
    }

    suspend fun emitPair(
        flowCollector: FlowCollector<Any?>,
        args: Array<Any?>,
    ) {
        // args must hold at least two entries; only the first two reach the transform, in order.
        val lambda = captured as suspend (Any?, Any?) -> Any?
        flowCollector.emit(lambda(args[0], args[1]))
    }
}
