/*
 * Supplies the DI bindings that child screens of the cards flow resolve from the fragment's scope.
 */
package com.privovik.squire.screens.home.cards.flow

import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.CardEntry
import com.privovik.squire.screens.home.cards.list.CardsList
import toothpick.config.Module

class CardsFlowModule(fragment: CardsFlowFragment) : Module() {
    init {
        bind(CardEntry.ParentListener::class.java).toProviderInstance(
            CardsFlowViewModelProvider(
                fragment,
                0
            )
        )
        // Each listener binding gets its own provider built from the same fragment, with a
        // different integer argument.
        bind(CardsList.ParentListener::class.java).toProviderInstance(
            CardsFlowViewModelProvider(
                fragment,
                1
            )
        )
        // One shared Inputs instance is bound, so CardsFlow.Deps and the cards list reach the same
        // object for SendCardsListInput emits.
        bind(CardsList.Inputs::class.java).toInstance(CardsList.Inputs())
    }
}
