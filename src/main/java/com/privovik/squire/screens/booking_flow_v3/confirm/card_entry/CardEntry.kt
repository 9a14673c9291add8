package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry

import com.github.terrakok.cicerone.Router
import com.privovik.common.data.payment.PayFacPaymentsRepository
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.data.payment.cards.StripeCardInfo
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardEntryArgs
import com.stripe.android.model.CardParams
import javax.inject.Inject

/**
 * The card entry sheet: a card is typed, tokenized by the pay facilitator (and, for a signed-in
 * customer, saved as a payment card), and the payment method made of it is handed to the parent.
 */
object CardEntry {

    class Deps @Inject constructor(
        val cardEntryArgs: CardEntryArgs,
        val parentListener: ParentListener,
        val payFacPaymentsRepository: PayFacPaymentsRepository,
        val customersRepository: CustomersRepository,
        val router: Router,
    )

    interface ParentListener {
        fun onCardEntryOutput(output: Output)
    }

    sealed class Output {
        /** The card being made a payment method: loading, then the method or the error. */
        data class PaymentMethodCreation(
            val result: Lce<PaymentMethod>,
            val stripeCardInfo: StripeCardInfo,
            val saveCard: Boolean,
            val stripeCard: PaymentMethod.StripeCard?,
        ) : Output()
    }

    /** Who shows the progress while the card is processed: this sheet, or its parent (sheet hidden). */
    enum class Loading { IN_MODAL, IN_PARENT }

    data class State(
        val cardEntryArgs: CardEntryArgs,
        val loading: Loading,
        val stripeCard: PaymentMethod.StripeCard? = null,
        val cardEvent: Event<StripeCardInfo>? = null,
        val cardParams: CardParams? = null,
        val makeCardDefault: Boolean = false,
        val isInvalid: Boolean = false,
        val errorMessage: Text? = null,
        val isProcessing: Boolean = false,
        val isCardCreated: Boolean = false,
        val paymentCardCreatedEvent: Event<ParcelableUnit>? = null,
    ) {
        /** A signed-in customer's card is saved on the account under the customer's id. */
        val paymentCardId: String? get() = cardEntryArgs.customerId
        val shouldBookDirectly: Boolean get() = (cardEntryArgs as? CardEntryArgs.BookingFlow)?.shouldBookDirectly == true
        val saveCard: Boolean get() = (cardEntryArgs as? CardEntryArgs.BookingFlow)?.reserveWithCard == true
        val isButtonEnabled: Boolean get() = cardParams != null
    }

    sealed class Msg {
        data object OnConfirmClicked : Msg()
        data object OnMakeCardDefaultToggled : Msg()
        data class OnCardEntered(val cardParams: CardParams?) : Msg()
        data class StripeCardTokenResult(val result: Try<String>) : Msg()
        data class CreateCardResult(val result: Try<PaymentCard>) : Msg()
    }

    sealed class Effects : Effekt<Deps, Msg> {
        data class CreateCardToken(val cardParams: CardParams) : Effects(), Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            Msg.StripeCardTokenResult(deps.payFacPaymentsRepository.createCardToken(cardParams))
        })

        /** Tokenizes the card, then adds it to the customer's payment cards. */
        data class CreatePaymentCard(val customerId: String, val cardParams: CardParams, val makeDefault: Boolean) :
            Effects(), Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
                Msg.CreateCardResult(
                    when (val token = deps.payFacPaymentsRepository.createCardToken(cardParams)) {
                        is Try.Success -> deps.customersRepository.addPaymentCard(customerId, token.value, makeDefault)
                        is Try.Failure -> token
                    }
                )
            })

        data class NotifyParent(val output: Output) : Effects(), Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.onCardEntryOutput(output)
        })
    }

    /** A card booked with directly is held on file (paid in person); otherwise it is the payment method. */
    fun paymentMethodFor(method: PaymentMethod, onFile: Boolean): PaymentMethod = when {
        !onFile -> method
        method is PaymentMethod.StripeCard -> PaymentMethod.PayInPerson(PaymentMethod.PayInPerson.CardOnFile.StripeCardOnFile(method))
        method is PaymentMethod.PaymentCard -> PaymentMethod.PayInPerson(PaymentMethod.PayInPerson.CardOnFile.SquireCardOnFile(method))
        else -> method
    }
}
