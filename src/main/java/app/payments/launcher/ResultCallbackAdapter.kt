/*
 * Routes one activity result callback to one of two targets chosen by kind. Kind 0 hands a
 * PaymentFlowResult.Unvalidated to a PaymentLauncherViewModel, and any other kind handles an
 * AddPaymentMethodActivityStarter.Result for a PaymentMethodsActivity. Equality and hashing both
 * go through getFunctionDelegate, so two adapters match when their function references match.
 * Casts in b are unchecked, so callers must pair target and result types with kind.
 */
package app.payments.launcher

import com.privovik.squirecutzconnect.R
import com.stripe.android.payments.PaymentFlowResult
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel
import com.stripe.android.view.AddPaymentMethodActivityStarter
import com.stripe.android.view.PaymentMethodsActivity

/** Activity result callback bound to a function reference; [kind] selects the target and its handler. */
class ResultCallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) : g.a_2<Any?>, kotlin.jvm.internal.FunctionAdapter {
  /**
   * Builds a new reference on each call: kind 0 names onPaymentFlowResult, any other kind names
   * onAddPaymentMethodResult.
   */
  override fun getFunctionDelegate(): kotlin.Function<*> = when (kind) {
    0 -> kotlin.jvm.internal.FunctionReferenceImpl(1, target as PaymentLauncherViewModel, PaymentLauncherViewModel::class.java, "onPaymentFlowResult", "onPaymentFlowResult\$payments_core_release(Lcom/stripe/android/payments/PaymentFlowResult\$Unvalidated;)V", 0)
    else -> kotlin.jvm.internal.FunctionReferenceImpl(1, target as PaymentMethodsActivity, PaymentMethodsActivity::class.java, "onAddPaymentMethodResult", "onAddPaymentMethodResult\$payments_core_release(Lcom/stripe/android/view/AddPaymentMethodActivityStarter\$Result;)V", 0)
  }

  override fun b(result: Any?) {
    when (kind) {
      0 -> {
        val unvalidated = result as PaymentFlowResult.Unvalidated
        val model = target as PaymentLauncherViewModel
        // Handle the result in a coroutine on the view model's scope
        fm.l_2.u0(androidx.compose.ui.window.a_2.n(model), null, null, PaymentFlowResultBlock(model, unvalidated, null), 3)
      }
      else -> {
        val addResult = result as AddPaymentMethodActivityStarter.Result
        val activity = target as PaymentMethodsActivity
        when (addResult) {
          is AddPaymentMethodActivityStarter.Result.Success -> {
            val method = addResult.O
            val type = method.R
            // The view model path runs only when method.R is non-null and its O flag is true;
            // otherwise, a null R included, activity.r receives -1 and the method.
            if (type != null && type.O) {
              val viewModel = activity.v()
              val card = method.U
              val message = if (card != null) {
                // A message exists only when method.U is non-null: the card text is formatted
                // first, then wrapped in the stripe_added string.
                val cardText = viewModel.i.a.getString(R.string.stripe_card_ending_in, card.N.O, card.U)
                viewModel.h.getString(R.string.stripe_added, cardText)
              } else {
                null
              }
              if (message != null) {
                // Emit the message once, then clear it
                val messageState = viewModel.m
                // Setting null straight after leaves the state empty once this branch finishes.
                messageState.setValue(message)
                messageState.setValue(null)
              }
              viewModel.f0(false)
            } else {
              activity.r(-1, method)
            }
          }
          // Failures are ignored
          is AddPaymentMethodActivityStarter.Result.Failure -> {}
          else -> {}
        }
      }
    }
  }

  /**
   * Both branches run the same check, so kind matters only through the delegate it builds.
   */
  override fun equals(other: Any?): Boolean = when (kind) {
    0 -> other is g.a_2<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    else -> other is g.a_2<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  /**
   * Hashing the delegate keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int = when (kind) {
    0 -> getFunctionDelegate().hashCode()
    else -> getFunctionDelegate().hashCode()
  }
}
