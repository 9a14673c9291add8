/*
 * Runs the MVU flow that links the payment cards list with the card entry screen. Starting the
 * flow makes the payment cards screen the new navigation root. When the list asks to add a card,
 * the flow opens card entry in standalone mode. When card entry reports the result of creating a
 * payment method, the flow shows an error alert, tells the list that a new card was created, or
 * does nothing. Effects get their collaborators from Deps through selector lambdas, so update
 * stays a pure function of message and state.
 */
package com.privovik.squire.screens.home.cards.flow

import android.os.Parcelable
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.AlertShower
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.CardEntry
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardEntryArgs
import com.privovik.squire.screens.home.cards.list.CardsList
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator

object CardsFlow {

    /**
     * Collaborators that effects reach through selector lambdas; cardsListInputs is the channel
     * used to push inputs back into the cards list.
     */
    class Deps @Inject constructor(
        val router: Navigator,
        val errorDelegate: ErrorDelegate,
        val alertShowerInputs: AlertShower.Inputs,
        val cardsListInputs: CardsList.Inputs
    )

    /**
     * The flow has no messages of its own; each message wraps an output from one of the two child
     * screens.
     */
    sealed class Msg {
        sealed class ChildOutput : Msg() {
            data class CardsListOutput(val output: CardsList.Output) : ChildOutput()
            data class CardEntryOutput(val output: CardEntry.Output) : ChildOutput()
        }
    }

    /**
     * State holds no data, and being a data object it restores to the same single instance.
     */
    @Parcelize
    data object State : Parcelable

    object Effects {
        // Forwards the input to the cards list screen
        data class SendCardsListInput(val input: CardsList.Input) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.cardsListInputs.emit(input)
            /**
             * The effect yields null instead of a Msg, so nothing is dispatched back into update.
             */
            null
        })
    }

    fun init(): Upd<State, Msg, Deps> = create(
        state = State,
        effects = setOf(
            NavigationEffects.NewRoot(
                Screens.Account.paymentCards(),
                { deps: Deps -> deps.router }
            )
        )
    )

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
        when (msg) {
            is Msg.ChildOutput.CardsListOutput -> {
                when (val output = msg.output) {
                    is CardsList.Output.AddNewCard -> {
                        // The payload from the list's AddNewCard output is passed on unchanged
                        // inside the standalone card entry arguments.
                        state withEffect NavigationEffects.NavigateTo(Screens.BookingV3.Confirm.cardEntry(
                            CardEntryArgs.StandAlone(output.payload)
                        ), false, { deps: Deps -> deps.router })
                    }
                }
            }
            is Msg.ChildOutput.CardEntryOutput -> {
                when (val output = msg.output) {
                    is CardEntry.Output.PaymentMethodCreation -> {
                        val result = output.result
                        val error = result.error
                        // The error is checked before the data, so a result carrying both shows
                        // the alert and the list is not notified.
                        if (error != null) {
                            state withEffect AlertEffects.ShowError(error) { deps: Deps ->
                                deps.alertShowerInputs to deps.errorDelegate
                            }
                        } else if (result.data != null) {
                            state withEffect Effects.SendCardsListInput(CardsList.Input.NewCardCreated)
                        } else {
                            // With neither error nor data, the state stays the same and no effect
                            // runs.
                            create(state, emptySet())
                        }
                    }
                }
            }
        }

    /**
     * Restoring emits no effects, so the NewRoot navigation from init is not repeated when the
     * flow is recreated.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = create(state, emptySet())
}
