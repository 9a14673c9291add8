/*
 * Drives a payment-method picker as an MVU view model. The initial state comes from the screen
 * args. Selecting an item or opening a Stripe card only changes state, while dismissal picks what
 * to report to the parent and then exits through the navigator from the deps. Restored state is
 * reused as is, with no effects.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethod.Effects
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethod.Msg
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethod.Output
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethod.State
import timber.log.Timber as Logger
import javax.inject.Inject

/**
 * Selection is kept as an id rather than a PaymentMethod. It starts as the id of the args'
 * selected method, or null when there is none.
 */
class EditPaymentMethodViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: EditPaymentMethod.Deps,
) : EffektViewModel<EditPaymentMethod.State, Msg, EditPaymentMethod.Deps>(
    create(
        State(deps.args.paymentMethods, deps.args.selectedPaymentMethod?.id, deps.args.isSignedOut),
        emptySet()
    ),
    restore = { state -> create(state, emptySet()) },
    update = { msg, state ->
        when (msg) {
            is Msg.OnItemSelected -> create(
                state.copy(
                    selectedPaymentMethodId = msg.id,
                    event = Event(ParcelableUnit),
                ),
                emptySet()
            )
            is Msg.OnEditStripeCard -> {
                // The lookup yields null when no method has this id, which falls to the else
                // branch just like a non-card method.
                val stripeCardToEdit = state.paymentMethods.find { it.id == msg.id }
                when (stripeCardToEdit) {
                    is PaymentMethod.StripeCard -> {
                        create(
                            state.copy(
                                currentStripeCard = stripeCardToEdit,
                                event = Event(ParcelableUnit)
                            ),
                            emptySet()
                        )
                    }
                    else -> {
                        // Any id that is not a Stripe card is logged as a failed requirement, and
                        // the state is left unchanged.
                        Logger.e(AssertionException("Failed requirement"))
                        create(state, emptySet())
                    }
                }
            }
            is Msg.OnScreenDismissed -> {
                // This resolves the stored id against the list, and an id that is not present
                // gives null.
                val selectedPaymentMethod = state.paymentMethods.find {
                    it.id == state.selectedPaymentMethodId
                }
                val currentStripeCard = state.currentStripeCard
                // Branch order sets priority: a card picked for editing wins over any selection,
                // and a listed selection wins over the add-method id. For example, tapping edit on
                // card c1 after selecting method m2 reports EditStripeCard(c1).
                when {
                    currentStripeCard != null -> {
                        create(
                            state,
                            setOf(
                                Effects.NotifyParent(Output.EditStripeCard(currentStripeCard)),
                                NavigationEffects.Exit { d: EditPaymentMethod.Deps -> d.navigator }
                            )
                        )
                    }
                    selectedPaymentMethod != null -> {
                        create(
                            state,
                            setOf(
                                Effects.NotifyParent(Output.SelectedPaymentMethod(selectedPaymentMethod)),
                                NavigationEffects.Exit { d: EditPaymentMethod.Deps -> d.navigator }
                            )
                        )
                    }
                    // This is reached only when the selected id matches no listed method, and the
                    // parent is told to create a new card.
                    state.selectedPaymentMethodId == "ADD_PAYMENT_METHOD" -> {
                        create(
                            state,
                            setOf(
                                Effects.NotifyParent(Output.CreateNewCreditCard),
                                NavigationEffects.Exit { d: EditPaymentMethod.Deps -> d.navigator }
                            )
                        )
                    }
                    else -> {
                        // With no selection or an unknown id, the parent gets no output and only
                        // the exit effect runs.
                        withEffect(state, NavigationEffects.Exit { d: EditPaymentMethod.Deps -> d.navigator })
                    }
                }
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle,
)
