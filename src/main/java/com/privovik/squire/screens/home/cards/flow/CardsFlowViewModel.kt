/*
 * Adapts CardsFlow to an Android view model: init, restore, update, Deps and the SavedStateHandle
 * go to EffektViewModel. Child screens report through the two listener interfaces.
 */
package com.privovik.squire.screens.home.cards.flow

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.CardEntry
import com.privovik.squire.screens.home.cards.list.CardsList
import javax.inject.Inject

class CardsFlowViewModel @Inject constructor(
    deps: CardsFlow.Deps,
    savedStateHandle: SavedStateHandle
) : EffektViewModel<CardsFlow.State, CardsFlow.Msg, CardsFlow.Deps>(
    CardsFlow.init(),
    CardsFlow::restore,
    CardsFlow::update,
    deps,
    savedStateHandle
), CardsList.ParentListener, CardEntry.ParentListener {
    /**
     * Each listener callback wraps the child's output in the matching ChildOutput message and
     * dispatches it, so it reaches CardsFlow.update.
     */
    override fun onCardEntryOutput(output: CardEntry.Output) {
        dispatch(CardsFlow.Msg.ChildOutput.CardEntryOutput(output))
    }

    override fun onCardsListOutput(output: CardsList.Output) {
        dispatch(CardsFlow.Msg.ChildOutput.CardsListOutput(output))
    }
}
