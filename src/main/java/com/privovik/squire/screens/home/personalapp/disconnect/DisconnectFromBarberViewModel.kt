/*
 * Builds the disconnect screen's view model by handing EffektViewModel an initial state with its
 * effect, an effect factory, the update function, the dependencies and the saved state.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import javax.inject.Inject

internal class DisconnectFromBarberViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: DisconnectFromBarber.Deps
) : EffektViewModel<DisconnectFromBarber.State, DisconnectFromBarber.Msg, DisconnectFromBarber.Deps>(
    withEffect(
        DisconnectFromBarber.State(false, DisconnectFromBarber.State.DisconnectState.Idle, null, false),
        DisconnectFromBarber.Effects.LoadBarberInfo
    ),
    { create(it, emptySet()) },
    DisconnectFromBarber::update,
    deps,
    savedStateHandle
)
