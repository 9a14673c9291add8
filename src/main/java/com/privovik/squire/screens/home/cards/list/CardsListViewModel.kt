/*
 * Holds the card list state and decides, for each message, the next state and the effects to run:
 * loading cards, setting a default, deleting, notifying the parent or exiting. initialUpd starts a
 * fresh screen, restore resumes from saved state, and update handles every later message. Setting
 * a default and deleting both set isLoading. Their result messages either reload the cards or
 * clear loading and show an error. Successful changes fetch the list again with LoadCards instead
 * of editing it in place.
 */
package com.privovik.squire.screens.home.cards.list

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.lce
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.home.cards.list.CardsList.Effects
import com.privovik.squire.screens.home.cards.list.CardsList.Input
import com.privovik.squire.screens.home.cards.list.CardsList.Msg
import com.privovik.squire.screens.home.cards.list.CardsList.Output
import javax.inject.Inject

class CardsListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: CardsList.Deps
): EffektViewModel<CardsList.State, CardsList.Msg, CardsList.Deps>(
    init = initialUpd(deps),
    restore = Companion::restore,
    update = Companion::update,
    dependencies = deps,
    savedStateHandle = savedStateHandle
) {
    companion object {
        private fun initialUpd(deps: CardsList.Deps): Upd<CardsList.State, CardsList.Msg, CardsList.Deps> {
            // With no current customer, or a customer without an id, nothing can be loaded. The
            // screen starts with an empty customerId, not loading, then shows an error and exits.
            // Otherwise it starts loading and subscribes to inputs such as NewCardCreated.
            val customer = deps.customerProvider.currentCustomer()
            val customerId = customer?.id ?: return create(
                CardsList.State(customerId = "", isLoading = false),
                setOf(
                    AlertEffects.ShowError(
                        IllegalStateException("Customer id is null")
                    ) { it.alertShowerInputs to it.errorDelegate },
                    NavigationEffects.Exit { it.router }
                )
            )

            return create(
                CardsList.State(customerId = customerId, isLoading = true),
                setOf(
                    Effects.LoadCards(customerId),
                    Effects.SubscribeToInputs
                )
            )
        }

        /**
         * A saved state with no cards reloads, just like a fresh start. A state with cards keeps
         * them and clears isLoading, because restore starts no load that could clear it later and
         * the list would otherwise stay disabled. Both paths subscribe to inputs again.
         */
        private fun restore(state: CardsList.State): Upd<CardsList.State, CardsList.Msg, CardsList.Deps> {
            return if (state.cards.isEmpty()) {
                create(
                    state.copy(
                        isLoading = true
                    ),
                    setOf(
                        Effects.LoadCards(state.customerId),
                        Effects.SubscribeToInputs
                    )
                )
            } else withEffect(
                state.copy(isLoading = false),
                Effects.SubscribeToInputs
            )
        }

        private fun update(
            msg: CardsList.Msg,
            state: CardsList.State
        ): Upd<CardsList.State, CardsList.Msg, CardsList.Deps> {
            // LoadCardsResult goes through lce: its loading case sets isLoading, content stores
            // the cards and clears loading, and an error clears loading and shows an alert. After
            // a successful default change, the returned card becomes defaultCard and isLoading
            // stays true until the reload's result arrives. defaultCard is set only here, and
            // loading cards leaves it unchanged. A successful delete reloads the cards. A failed
            // delete also raises dataChanged, so the fragment rebinds and the swiped row
            // reappears. NewCardCreated from the parent reloads the cards.
            return when (msg) {
                is Msg.UserAction -> when (msg) {
                    is Msg.SelectDefaultCard -> {
                        // Taps during a pending effect are ignored, with the state unchanged and
                        // no effects, so two SetDefaultCard calls never overlap.
                        if (state.isLoading) return create(state, emptySet())

                        withEffect(
                            state.copy(isLoading = true),
                            Effects.SetDefaultCard(state.customerId, msg.card)
                        )
                    }

                    is Msg.DeleteCard -> {
                        // The swiped row has already left the view. The list is rebuilt only by
                        // the reload after success or by dataChanged after failure.
                        withEffect(
                            state.copy(isLoading = true),
                            Effects.DeleteCard(state.customerId, msg.card)
                        )
                    }

                    is Msg.AddNewCard -> withEffect(
                        state,
                        Effects.NotifyParent(Output.AddNewCard(state.customerId))
                    )

                    is Msg.Close -> withEffect(
                        state,
                        NavigationEffects.Exit { it.router }
                    )
                }

                is Msg.LoadCards -> withEffect(
                    state.copy(isLoading = true),
                    Effects.LoadCards(state.customerId)
                )

                is Msg.LoadCardsResult -> lce(
                    msg.result,
                    { create(state.copy(isLoading = true), emptySet()) },
                    { cards -> create(state.copy(isLoading = false, cards = cards), emptySet()) },
                    { error ->
                        withEffect(
                            state.copy(isLoading = false),
                            AlertEffects.ShowError(error) { it.alertShowerInputs to it.errorDelegate }
                        )
                    }
                )

                is Msg.SelectDefaultCardResult -> when (msg.result) {
                    is Try.Success -> withEffect(
                        state.copy(defaultCard = msg.result.value),
                        Effects.LoadCards(state.customerId)
                    )

                    is Try.Failure -> withEffect(
                        state.copy(isLoading = false),
                        AlertEffects.ShowError(msg.result.error) { it.alertShowerInputs to it.errorDelegate }
                    )
                }

                is Msg.DeleteCardResult -> when (msg.result) {
                    is Try.Success -> withEffect(
                        state,
                        Effects.LoadCards(state.customerId)
                    )

                    is Try.Failure -> withEffect(
                        state.copy(isLoading = false, dataChanged = Event(ParcelableUnit)),
                        AlertEffects.ShowError(msg.result.error) { it.alertShowerInputs to it.errorDelegate }
                    )
                }

                is Msg.InputReceived -> when (msg.input) {
                    is Input.NewCardCreated -> withEffect(
                        state,
                        Effects.LoadCards(state.customerId)
                    )
                }
            }
        }
    }
}
