/*
 * Routes every value emitted by a flow to one target object, with the branch fixed by the integer
 * kind given at construction. The target is cast to whatever type that kind expects, so a target
 * that does not match its kind fails with a ClassCastException on the first emit. Some kinds share
 * a helper that switches on kind again: 0, 16 and 17 go to onLoadingChanged, 8 and 9 to
 * onPaymentAction, and 10, 12 and 13 to onQueryChanged. Any kind without its own branch forwards
 * values to a ProducerScope channel.
 */
package app.payment.flow

import addresselement.ClearQuery
import android.view.View
import app.util.ProgressHolder
import androidx.compose.ui.window.a_2
import bankaccount.BankCancelled
import bankaccount.BankLinked
import bankaccount.BankResult
import buttonstate.Busy
import buttonstate.Ready
import cardinput.CardNumberLoadingBlock
import changes.ChangeEvent
import checkout.Cancel
import checkout.Completed
import checkout.Confirming
import checkout.Dismissed as DismissedAction
import checkout.Failed
import checkout.Idle
import checkout.LinkSelected
import checkout.PaymentAction
import checkout.PaymentCompletionBlock
import checkout.Processing
import checkout.Selected
import checkout.SheetPosition
import com.privovik.squirecutzconnect.R
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.link.ui.inline.InlineSignupViewModel
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.InternalPaymentResult
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.paymentsheet.PaymentOptionsViewModel
import com.stripe.android.paymentsheet.PaymentSheetViewModel
import com.stripe.android.paymentsheet.addresselement.AddressDetails
import com.stripe.android.paymentsheet.addresselement.AutocompleteViewModel
import com.stripe.android.paymentsheet.addresselement.InputAddressViewModel
import com.stripe.android.paymentsheet.model.PaymentSelection
import com.stripe.android.paymentsheet.model.k_2
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.PaymentAuthWebViewActivity
import events.Dismissed
import events.Forgotten
import events.Hidden
import events.ListEvent
import events.Pinned
import events.Saved
import events.Shown
import events.Unpinned
import flowmarkers.NullValue
import forms.FormState
import forms.TrailingIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lists.StateList
import sheetstate.Loading
import sheetstate.Reset
import signup.InlineSignupInput
import text.formatInput
import timing.Tick
import uistate.LoadingState

/** Flow collector whose behaviour for each emitted value is selected by [kind]. */
class SwitchingFlowCollector(
    private val target: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Each call handles one value before it returns. Only the forwarding branch and kind 16
     * suspend; kind 9 starts a coroutine for Completed and does not wait for it.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> onLoadingChanged(value as Boolean)
            1 -> {
                val event = value as ListEvent
                // Pinned, Saved and Shown append the event object itself. Unpinned, Forgotten,
                // Hidden and Dismissed remove the event's item.
                when (event) {
    is Pinned -> (target as StateList<Any?>).add(event)
    is Unpinned -> (target as StateList<Any?>).remove(event.item)
    is Saved -> (target as StateList<Any?>).add(event)
    is Forgotten -> (target as StateList<Any?>).remove(event.item)
    is Shown -> (target as StateList<Any?>).add(event)
    is Hidden -> (target as StateList<Any?>).remove(event.item)
    is Dismissed -> (target as StateList<Any?>).remove(event.item)
}
            }
            // Any Number is accepted and converted to Float, so an Int 1 is stored as 1.0f.
            2 -> (target as ProgressHolder).progress.set((value as Number).toFloat())
            3 -> {
                // A null result is ignored rather than passed to the activity. Kinds 4 and 7
                // follow the same rule.
                val result = value as GooglePayLauncher.Result?
                if (result != null) (target as GooglePayLauncherActivity).r(result)
            }
            4 -> {
                val result = value as GooglePayPaymentMethodLauncher.Result?
                if (result != null) (target as GooglePayPaymentMethodLauncherActivity).r(result)
            }
            // update applies the copy atomically, so a concurrent change to h between the read and
            // the write is not lost.
            5 -> (target as InlineSignupViewModel).h.update { it.copy(value as InlineSignupInput) }
            6 -> {
                // BankLinked passes its components to the proxy in the order second, first, third.
                // BankCancelled goes to the activity. Any other BankResult is ignored.
                val result = value as BankResult
                if (result is BankLinked) (target as CollectBankAccountActivity).financialConnectionsPaymentsProxy.onResult(result.second, result.first, result.third)
                else if (result is BankCancelled) (target as CollectBankAccountActivity).r(result)
            }
            7 -> {
                val result = value as InternalPaymentResult?
                if (result != null) (target as PaymentLauncherConfirmationActivity).r(result)
            }
            8 -> onPaymentAction(value as PaymentAction)
            9 -> onPaymentAction(value as PaymentAction)
            10 -> onQueryChanged(value as String?)
            11 -> {
                // Merges the new details into the stored ones. For N, P and Q the stored value
                // wins and the new one is used only where the stored value is null. For O the new
                // value wins. For example, a stored N "A" with a new N "B" keeps "A", while a
                // stored O "x" with a new O "y" becomes "y". Null details keep every stored field,
                // and a null stored value takes all fields from details.
                val details = value as AddressDetails?
                val model = target as InputAddressViewModel
                val existing = model.g.value as AddressDetails?
                model.g.value = AddressDetails(
                    existing?.N ?: details?.N,
                    details?.O ?: existing?.O,
                    existing?.P ?: details?.P,
                    existing?.Q ?: details?.Q,
                )
            }
            12 -> onQueryChanged(value as String?)
            13 -> onQueryChanged(value as String?)
            // Only the tick's time is copied into the polling state.
            14 -> (target as PollingViewModel).g.update { it.copy((value as Tick).time) }
            // Here the target is a callback, and each ChangeEvent is passed straight to it.
            15 -> (target as (ChangeEvent) -> Unit)(value as ChangeEvent)
            16 -> onLoadingChanged(value as Boolean)
            17 -> onLoadingChanged(value as Boolean)
            else -> (target as ProducerScope<Any>).send(value ?: NullValue)
        }
    }

    private suspend fun onLoadingChanged(loading: Boolean) {
        when (kind) {
            0 -> (target as LoadingState).value = loading
            // withContext runs the block on the main dispatcher, where the edit text view is
            // touched, and suspends emit until the block finishes.
            16 -> withContext(Dispatchers.Main, CardNumberLoadingBlock(target as CardNumberEditText, loading))
            else -> if (loading) (target as PaymentAuthWebViewActivity).t().progressBar.visibility = View.GONE
        }
    }

    private fun onPaymentAction(action: PaymentAction) {
        when (kind) {
            8 -> {
                // For the options model, Cancel and Completed both end processing with k.e(false,
                // "processing"). Processing itself is ignored.
                val model = target as PaymentOptionsViewModel
                if (action == Cancel) {
                    model.k.e(false, "processing")
                } else {
                    if (action is LinkSelected) {
                        TODO("This can't happen. Will follow up to remodel the states better.")
                    }
                    if (action is Completed) {
                        model.k.e(false, "processing")
                    } else if (action is Failed) {
                        model.w0(action.error)
                    } else if (action != Processing) {
                        if (action is Selected) {
                            val selection = action.selection
                            // L0 runs before M0 only when there is a selection. A null selection
                            // still reaches M0.
                            if (selection != null) {
                                model.L0(selection)
                                model.M0()
                            } else {
                                model.M0()
                            }
                        } else if (action == Idle) {
                            // Idle and Confirming set the button state to Ready and Busy
                            // respectively.
                            model.I.value = Ready
                        } else if (action == Confirming) {
                            model.I.value = Busy
                        } else if (action == DismissedAction) {
                            model.M0()
                        }
                    }
                }
            }
            else -> {
                // Kind 9 drives the sheet model. Both Cancel and Failed go through Z0, with null
                // standing for a cancel that has no error.
                val model = target as PaymentSheetViewModel
                if (action == Cancel) {
                    model.Z0(null)
                } else if (action is LinkSelected) {
                    // A Link choice is stored as a saved selection of type Link, and the sheet
                    // moves to the top-wallet position.
                    model.L0(PaymentSelection.Saved(action.paymentMethod, k_2.Link))
                    model.R0(model.C.value, SheetPosition.SheetTopWallet)
                } else if (action is Completed) {
                    val result = action.result
                    // The completion work runs in a new coroutine, so emit returns without waiting
                    // for it.
                    a_2.n(model).launch(model.i, block = PaymentCompletionBlock(model, result))
                } else if (action is Failed) {
                    model.Z0(action.error)
                } else if (action == Processing) {
                    // Processing records the top-wallet position, marks processing as true and
                    // shows loading. Confirming below shows the same loading state but at the
                    // bottom-buy position.
                    model.f0 = SheetPosition.SheetTopWallet
                    model.k.e(true, "processing")
                    model.e0.value = Loading.started
                } else if (action is Selected) {
                    val selection = action.selection
                    if (selection != null) {
                        model.L0(selection)
                        // The bottom-buy position is applied whether or not a selection came with
                        // the action. L0 runs first only when one exists.
                        model.R0(model.C.value, SheetPosition.SheetBottomBuy)
                    } else {
                        model.R0(model.C.value, SheetPosition.SheetBottomBuy)
                    }
                } else if (action == Idle) {
                    model.f0 = SheetPosition.SheetBottomBuy
                    // Idle returns to the bottom-buy position and resets the loading state.
                    model.e0.value = Reset()
                } else if (action == Confirming) {
                    model.f0 = SheetPosition.SheetBottomBuy
                    model.e0.value = Loading.started
                } else if (action == DismissedAction) {
                    model.Q0()
                }
            }
        }
    }

    private fun onQueryChanged(query: String?) {
        when (kind) {
            10 -> {
                // The query must not be null here, or !! throws. An empty query removes the
                // trailing icon, and any other query shows a tintable clear icon whose click runs
                // ClearQuery.
                if (query!!.isEmpty()) {
                    (target as AutocompleteViewModel).k.trailingIcon.update { null }
                } else {
                    val model = target as AutocompleteViewModel
                    model.k.trailingIcon.update {
                        TrailingIcon(R.drawable.stripe_ic_clear, isTintable = true, onClick = ClearQuery(model, 2))
                    }
                }
            }
            12 -> {
                // A null form state or controller leaves formatted as null, so the raw query is
                // then applied through the same null-safe chain, which does nothing when the
                // controller is missing.
                val formState = target as FormState?
                var formatted: String? = null
                val controller = formState?.controller
                if (controller != null) {
                    val fieldValue = controller.fieldValue.value
                    // The formatter's prefix and the field's current value together produce the
                    // formatted text.
                    formatted = formatInput(controller.formatterSource.provider().prefix(), fieldValue)
                }
                // Only pass the raw query on when the current field value yields no formatted text.
                if (formatted.isNullOrBlank()) formState?.controller?.field?.setText(query)
            }
            else -> if (query != null) (target as USBankAccountFormViewModel).m.field.setText(query)
        }
    }
}
