/*
 * Declares the MVU contract of the payment cards list. User actions and effect results arrive as
 * Msg, State holds the loaded cards and the default card, and Effects do the I/O through Deps.
 * Each repository effect calls CustomersRepository once and wraps the Try it gets into a single
 * result message: LoadCards gives LoadCardsResult, SetDefaultCard gives SelectDefaultCardResult
 * and DeleteCard gives DeleteCardResult. SubscribeToInputs turns every value emitted on the shared
 * Inputs flow into InputReceived. NotifyParent hands an Output to ParentListener and emits no
 * message.
 */
package com.privovik.squire.screens.home.cards.list

import android.os.Parcelable
import android.os.SystemClock
import com.privovik.alerts.AlertShower
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * The customer's saved payment cards: the default one can be changed, cards can be deleted and a
 * new one added through the parent.
 */
object CardsList {

    sealed interface Msg {
        sealed class UserAction : CanBeThrottledByTimestampMsg(), Msg
        data class SelectDefaultCard(val card: PaymentCard) : UserAction()
        data class DeleteCard(val card: PaymentCard) : UserAction()
        /**
         * AddNewCard is the only action here that overrides createdAt. It defaults to
         * SystemClock.elapsedRealtime, a boot-relative clock that is unaffected by wall-clock
         * changes, so a timestamp-based throttle compares real elapsed time.
         */
        data class AddNewCard(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        object Close : UserAction()

        object LoadCards : Msg
        /**
         * The LoadCards effect only ever builds Lce.content or Lce.error here, never a loading
         * value.
         */
        data class LoadCardsResult(val result: Lce<List<PaymentCard>>) : Msg
        data class SelectDefaultCardResult(val result: Try<PaymentCard>) : Msg
        data class DeleteCardResult(val result: Try<Unit>) : Msg
        data class InputReceived(val input: Input) : Msg
    }

    sealed class Input {
        object NewCardCreated : Input()
    }

    sealed class Output {
        data class AddNewCard(val payload: String) : Output()
    }

    /**
     * isLoading and customerId have no defaults, so whoever creates the first State must choose
     * both; the card fields start empty and null.
     */
    @Parcelize
    data class State(
        val customerId: String,
        val isLoading: Boolean,
        val cards: List<PaymentCard> = emptyList(),
        val defaultCard: PaymentCard? = null,
        val dataChanged: Event<ParcelableUnit>? = null,
    ) : Parcelable

    interface ParentListener {
        fun onCardsListOutput(output: Output)
    }

    /**
     * A shared flow with no replay, one extra buffer slot and DROP_OLDEST, so emit never suspends.
     * If a second input arrives before the collector takes the first, the older one is dropped.
     * With no subscriber at all, an emitted input is lost.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    class Deps @Inject constructor(
        val customerProvider: CurrentCustomerV3Repository,
        val customersRepository: CustomersRepository,
        val parentListener: ParentListener,
        val inputs: Inputs,
        val router: Navigator,
        val alertShowerInputs: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
    )

    class Effects {
        /**
         * A shared flow never completes, so this effect keeps collecting until the scope that runs
         * it is cancelled.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.inputs.map { Msg.InputReceived(it) }
        })

        /**
         * The repository call runs when the effect body runs, before flowOf wraps the outcome;
         * Try.Success becomes Lce.content with the card list and Try.Failure becomes Lce.error.
         */
        data class LoadCards(val customerId: String) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            flowOf(Msg.LoadCardsResult(
                when (val result = deps.customersRepository.getPaymentCards(customerId)) {
                    is Try.Success -> Lce.content(result.value)
                    is Try.Failure -> Lce.error(result.error)
                }
            ))
        })

        data class SetDefaultCard(val customerId: String, val card: PaymentCard) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            flowOf(Msg.SelectDefaultCardResult(deps.customersRepository.setDefaultPaymentCard(customerId, card)))
        })

        data class DeleteCard(val customerId: String, val card: PaymentCard) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            flowOf(Msg.DeleteCardResult(deps.customersRepository.deletePaymentCard(customerId, card)))
        })

        /**
         * Returning null instead of a flow means no message flows back into the update loop.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.parentListener.onCardsListOutput(output)
            null
        })
    }
}
