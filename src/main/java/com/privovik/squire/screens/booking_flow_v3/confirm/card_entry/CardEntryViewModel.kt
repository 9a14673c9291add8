/*
 * A card-entry screen written as an update loop: the initial state comes from the screen
 * arguments, and each message returns a new state together with a set of effects. Card input
 * messages store the entered card parameters and whether they are valid. Confirming starts either
 * a card-token request or a payment-card request and sends the parent a loading output. The
 * matching result message clears the processing flag and sends the parent the content or the
 * error. Confirming and both result handlers read cardParams with !!, so a valid card must already
 * have been entered or they throw.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.data.payment.cards.toStripeCardInfo
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardEntryArgs
import com.privovik.squirecutzconnect.R
import javax.inject.Inject
import timber.log.Timber

/**
 * The init state is chosen by the argument type, restore rebuilds the saved state with no effects,
 * and update works only from the incoming message and the current state.
 */
class CardEntryViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: CardEntry.Deps
) : EffektViewModel<CardEntry.State, CardEntry.Msg, CardEntry.Deps>(
    init = create(deps.let { deps1 ->
        when (val args = deps1.cardEntryArgs) {
            is CardEntryArgs.BookingFlow -> {
                // The booking flow puts its loading indicator in the modal only when
                // reserveWithCard is true and otherwise leaves it to the parent, while the
                // stand-alone flow always uses the modal.
                val loading = when (args.reserveWithCard) {
                    true -> CardEntry.Loading.IN_MODAL
                    false -> CardEntry.Loading.IN_PARENT
                }

                // When stripeCardToEdit is null, both stripeCard and cardEvent start as null and
                // the input starts empty.
                CardEntry.State(
                    cardEntryArgs = args,
                    loading = loading,
                    stripeCard = args.stripeCardToEdit,
                    // an already entered card is handed to the card input
                    cardEvent = args.stripeCardToEdit?.stripeCardInfo?.let(::Event)
                )
            }
            is CardEntryArgs.StandAlone ->
                CardEntry.State(
                    cardEntryArgs = args,
                    loading = CardEntry.Loading.IN_MODAL
                )
        }
    }, emptySet()),
    restore = { create(it, emptySet()) },
    update = { msg, state ->
        val makeCardDefault = state.makeCardDefault
        val paymentCardId = state.paymentCardId
        val shouldBookDirectly = state.shouldBookDirectly
        val stripeCard = state.stripeCard
        val saveCard = state.saveCard
        val cardParams = state.cardParams

        when (msg) {
            is CardEntry.Msg.OnConfirmClicked -> {
                // Both branches below send this loading output first, so it is built in advance;
                // its card info comes from the entered params, not from any stored card.
                val paymentMethodCreationEffektOut = CardEntry.Effects.NotifyParent(
                    CardEntry.Output.PaymentMethodCreation(
                        Lce.loading(),
                        cardParams!!.toStripeCardInfo(),
                        saveCard,
                        stripeCard
                    )
                )

                // This branch needs all five conditions: an earlier confirm already created a
                // card, the booking is direct, the card is saved, there is no customerId, and the
                // stored card's info equals the current entry. For example, a second confirm with
                // unchanged card details requests nothing new and hands the stored card straight
                // to the parent.
                if (state.isCardCreated &&
                    shouldBookDirectly &&
                    saveCard &&
                    state.cardEntryArgs.customerId == null &&
                    stripeCard?.stripeCardInfo == cardParams.toStripeCardInfo()
                ) {
                    Timber.d("ReserveWithCard signed out retry scenario detected, reusing existing StripeCard...")
                    val existingCard = stripeCard!!
                    // The state is returned unchanged, so isProcessing stays false. setOf keeps
                    // insertion order, and the two outputs differ in content, so the parent gets
                    // loading followed by content.
                    create(state,
                        setOf(
                            paymentMethodCreationEffektOut,
                            CardEntry.Effects.NotifyParent(
                                CardEntry.Output.PaymentMethodCreation(
                                    Lce.content(
                                        PaymentMethod.PayInPerson(
                                            PaymentMethod.PayInPerson.CardOnFile.StripeCardOnFile(existingCard)
                                        )
                                    ),
                                    existingCard.stripeCardInfo,
                                    true,
                                    existingCard
                                )
                            )
                        )
                    )
                } else {
                    // LinkedHashSet keeps the effects in insertion order, so the request effect
                    // comes before the loading output.
                    val effects = LinkedHashSet<CardEntry.Effects>()
                    // A non-empty paymentCardId makes this a payment-card request that also
                    // carries makeCardDefault; a null or empty id falls back to a card-token
                    // request.
                    if (!paymentCardId.isNullOrEmpty()) {
                        effects.add(CardEntry.Effects.CreatePaymentCard(paymentCardId, cardParams, makeCardDefault))
                    } else {
                        effects.add(CardEntry.Effects.CreateCardToken(cardParams))
                    }
                    effects.add(paymentMethodCreationEffektOut)
                    // isProcessing stays true until a result message sets it back to false.
                    create(state.copy(isProcessing = true), effects)
                }
            }
            is CardEntry.Msg.OnMakeCardDefaultToggled -> {
                // This flag is only read when a payment-card request is built on confirm, so
                // toggling it after that has no effect on the request already started.
                create(state.copy(
                    makeCardDefault = makeCardDefault.not()
                )
                , emptySet())
            }
            is CardEntry.Msg.OnCardEntered -> {
                // A null cardParams marks the entry invalid and sets the invalid-card text, and
                // non-null params clear both. A later invalid entry therefore also wipes out
                // earlier valid params.
                val isInvalid = msg.cardParams == null
                val error =
                        when (msg.cardParams) {
                            null -> Text.ResText(R.string.payment_invalid_card)
                            else -> null
                        }

                create(state.copy(
                    cardParams = msg.cardParams,
                    isInvalid = isInvalid,
                    errorMessage = error
                ), emptySet())
            }
            is CardEntry.Msg.StripeCardTokenResult -> when (val result = msg.result) {
                is Try.Success -> {
                    // The token result is paired with the card info from the current params, so
                    // the params must still be set when the result arrives.
                    val card: PaymentMethod.StripeCard =
                        PaymentMethod.StripeCard(result.value, cardParams!!.toStripeCardInfo())

                    // a new card that is saved and booked with directly is kept on the state
                    val keepNewCard = shouldBookDirectly && saveCard && paymentCardId == null

                    // A stored card is never replaced. For example, with a direct booking, a saved
                    // card, no paymentCardId and no stored card, the new card is kept and no
                    // created event fires. If saveCard is false instead, stripeCard stays as it
                    // was and the event fires.
                    val newState = state.copy(
                        stripeCard = if (keepNewCard && stripeCard == null) {
                            card
                        } else {
                            stripeCard
                        },
                        isProcessing = false,
                        isCardCreated = true,
                        paymentCardCreatedEvent = if (keepNewCard.not()) {
                            Event(ParcelableUnit)
                        } else state.paymentCardCreatedEvent
                    )

                    val effects = LinkedHashSet<CardEntry.Effects>()
                    val paymentMethod = CardEntry.paymentMethodFor(card, shouldBookDirectly)
                    // The output carries stripeCard as it was before this update, not the value
                    // just placed in newState.
                    effects.add(
                        CardEntry.Effects.NotifyParent(
                            CardEntry.Output.PaymentMethodCreation(
                                Lce.content(paymentMethod),
                                card.stripeCardInfo,
                                saveCard,
                                stripeCard
                            )
                        )
                    )
                    create(newState, effects)
                }
                is Try.Failure -> {
                    // A failed token request only ends processing. isCardCreated and stripeCard
                    // are left alone, so a retry goes through confirm again.
                    val newState = state.copy(isProcessing = false)
                    val effects = LinkedHashSet<CardEntry.Effects>()
                    effects.add(
                        CardEntry.Effects.NotifyParent(
                            CardEntry.Output.PaymentMethodCreation(
                                Lce.error(result.error),
                                cardParams!!.toStripeCardInfo(),
                                saveCard,
                                stripeCard
                            )
                        )
                    )
                    create(newState, effects)
                }
            }
            is CardEntry.Msg.CreateCardResult -> {
                // creating a payment card requires a payment card id, otherwise leave the screen
                if (paymentCardId.isNullOrEmpty()) {
                    // Without an id this result is not expected, so it is logged and the screen
                    // exits through the router from the deps. The parent gets no output, and
                    // isProcessing is not reset.
                    Timber.e(AssertionException("Failed requirement"))
                    withEffect(state, NavigationEffects.Exit { d: CardEntry.Deps -> d.router })
                } else {
                    when (val result = msg.result) {
                        is Try.Success -> {
                            // Unlike the token path, a created payment card always fires the
                            // created event and leaves stripeCard unchanged.
                            val newState = state.copy(
                                isProcessing = false,
                                isCardCreated = true,
                                paymentCardCreatedEvent = Event(ParcelableUnit)
                            )
                            val effects = LinkedHashSet<CardEntry.Effects>()
                            val paymentMethod = CardEntry.paymentMethodFor(
                                PaymentMethod.PaymentCard(result.value),
                                shouldBookDirectly
                            )
                            // The card info here comes from the entered params, not from the
                            // result value.
                            effects.add(
                                CardEntry.Effects.NotifyParent(
                                    CardEntry.Output.PaymentMethodCreation(
                                        Lce.content(paymentMethod),
                                        cardParams!!.toStripeCardInfo(),
                                        saveCard,
                                        stripeCard
                                    )
                                )
                            )
                            create(newState, effects)
                        }
                        is Try.Failure -> {
                            // A failed payment-card request is handled the same way as a failed
                            // token request: processing ends and the parent gets the error with
                            // the entered card info.
                            val newState = state.copy(isProcessing = false)
                            val effects = LinkedHashSet<CardEntry.Effects>()
                            effects.add(
                                CardEntry.Effects.NotifyParent(
                                    CardEntry.Output.PaymentMethodCreation(
                                        Lce.error(result.error),
                                        cardParams!!.toStripeCardInfo(),
                                        saveCard,
                                        stripeCard
                                    )
                                )
                            )
                            create(newState, effects)
                        }
                    }
                }
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle
)
