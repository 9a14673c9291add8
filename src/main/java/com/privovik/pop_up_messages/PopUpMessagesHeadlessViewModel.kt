/*
 * Builds the view model for the headless pop-up messages from EffektViewModel: it starts in the
 * Idle state with a single SubscribeToInputs effect, and passes restore, update, the injected deps
 * and the saved-state handle to the base class.
 */
package com.privovik.pop_up_messages

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import javax.inject.Inject

internal class PopUpMessagesHeadlessViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: PopUpMessagesHeadless.Deps,
) : EffektViewModel<PopUpMessagesHeadless.State, PopUpMessagesHeadless.Msg, PopUpMessagesHeadless.Deps>(
    create(
        PopUpMessagesHeadless.State.Idle,
        setOf(PopUpMessagesHeadless.Effects.SubscribeToInputs),
    ),
    PopUpMessagesHeadless::restore,
    PopUpMessagesHeadless::update,
    deps,
    savedStateHandle,
)
