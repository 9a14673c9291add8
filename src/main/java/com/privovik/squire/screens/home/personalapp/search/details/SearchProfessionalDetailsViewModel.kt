/*
 * Drives the professional details screen as a message/update loop: it starts with a loading state
 * and fires Effects.LoadBarberInfo, then folds each Msg into a new State plus a set of effects.
 * The loaded professional is kept in State.shop, which the connect action forwards to the parent
 * as Output.ConnectToProfessional. The back action, and any load failure after its error alert,
 * exit through the navigator. The restore lambda reads the state saved in SavedStateHandle and
 * reloads only if no professional was stored.
 */
package com.privovik.squire.screens.home.personalapp.search.details

import timber.log.Timber
import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetails.Deps
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetails.Effects
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetails.Msg
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetails.Output
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetails.State
import javax.inject.Inject

class SearchProfessionalDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    withEffect(
        state = State(
            isLoading = true,
            shop = null,
        ),
        effect = Effects.LoadBarberInfo,
    ),
    // Restores the saved state, reloading the professional's info when none was saved.
    { state ->
        val handleOnBarberInfoLoaded = state.shop
        when {
            // Forcing isLoading to true matters after a failed load: that state has shop null and
            // isLoading false, so restoring it would otherwise show a non-loading empty screen
            // while the reload runs.
            handleOnBarberInfoLoaded == null -> withEffect(state.copy(isLoading = true), Effects.LoadBarberInfo)
            else -> create(state, emptySet())
        }
    },
    { msg, state ->
        val handleOnBarberInfoLoaded = state.shop
        // Each branch returns a state with its effects. A failed load clears isLoading, keeps shop
        // as it was, and emits both an error alert and an exit, so the screen closes after
        // reporting.
        when (msg) {
            is Msg.UserActionMsg -> when (msg) {
                is Msg.OnBackClicked -> withEffect(
                    state = state,
                    effect = NavigationEffects.Exit { it.navigator },
                )
                is Msg.OnConnectClicked -> {
                    // The config is read from state, not from the message, so connecting is
                    // possible only once a successful load has stored it.
                    if (handleOnBarberInfoLoaded != null) {
                        withEffect(
                            state = state,
                            effect = Effects.NotifyParent(
                                output = Output.ConnectToProfessional(
                                    config = handleOnBarberInfoLoaded
                                )
                            )
                        )
                    } else {
                        // The exception is only built for logging and is never thrown, so a click
                        // without loaded data is ignored rather than crashing.
                        val error = AssertionException("Barber config can not be null when connect button is clicked.")
                        Timber.e(error)
                        // The state stays unchanged and there are no effects, so nothing is sent
                        // to the parent.
                        create(state, emptySet())
                    }
                }
            }
            is Msg.OnBarberInfoLoaded -> when (val res = msg.result) {
                is Try.Success -> create(state.copy(isLoading = false, shop = res.value), emptySet())
                is Try.Failure -> create(
                    state.copy(isLoading = false),
                    setOf(
                        AlertEffects.ShowError(res.error) { it.alertShowerInputs to it.errorDelegate },
                        NavigationEffects.Exit { it.navigator },
                    ),
                )
            }
        }
    },
    deps,
    savedStateHandle,
)
