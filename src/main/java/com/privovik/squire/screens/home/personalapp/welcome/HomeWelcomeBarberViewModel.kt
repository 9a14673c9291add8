/*
 * Holds the welcome screen's state machine, which starts in Loading and emits NotifyParent(Loaded)
 * both on creation and on restore. Each resume requests a clipboard lookup. On a
 * ClipboardCheckResult, a Success becomes ReadyToConnect; its value is cast unconditionally, so it
 * must be a FullPersonalAppConfig. A Failure while still Loading replaces the screen with
 * professional search. ConnectToMyBarber hands the found configuration to the parent and adds an
 * analytics event. Every branch returns a state together with the set of effects to perform.
 */
package com.privovik.squire.screens.home.personalapp.welcome

import timber.log.Timber
import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.AnalyticsEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber.Deps
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber.Msg
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber.State
import javax.inject.Inject
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessionalFragment

/**
 * A fresh start and a restore both emit NotifyParent(Loaded), so the parent is told the screen is
 * ready either way. Only a fresh start forces the Loading state.
 */
class HomeWelcomeBarberViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
                                                     deps: Deps) : EffektViewModel<State, Msg, Deps>(
    init = State(
        connectionState = State.ConnectionState.Loading
    ).let { initialState ->
        create(
            initialState,
            setOf(HomeWelcomeBarber.Effects.NotifyParent(HomeWelcomeBarber.Output.Loaded))
        )
    },
    restore = { state ->
        create(
            state,
            setOf(HomeWelcomeBarber.Effects.NotifyParent(HomeWelcomeBarber.Output.Loaded))
        )
    },
    update = { msg, state ->
        when (msg) {
            is Msg.ScreenResumed -> when (state.connectionState) {
                is State.ConnectionState.Loading -> withEffect(
                    state,
                    HomeWelcomeBarber.Effects.CheckBarberInfoInClipboard(true)
                )
                is State.ConnectionState.ReadyToConnect -> withEffect(
                    state,
                    HomeWelcomeBarber.Effects.CheckBarberInfoInClipboard(true)
                )
                is State.ConnectionState.BarberNotFound -> State(State.ConnectionState.Loading).let {
                    // A resume after BarberNotFound resets to Loading before checking again, so
                    // the screen shows the lookup text. Loading and ReadyToConnect keep their
                    // state and just check again.
                    withEffect(
                        it,
                        HomeWelcomeBarber.Effects.CheckBarberInfoInClipboard(true)
                    )
                }
            }
            is Msg.ClipboardCheckResult -> when (val result = msg.result) {
                is Try.Success -> create(
                    State(connectionState = State.ConnectionState.ReadyToConnect(
                        result.value as PersonalAppConfig.FullPersonalAppConfig
                    )),
                    emptySet()
                )
                is Try.Failure -> when (state.connectionState) {
                    is State.ConnectionState.Loading -> {
                        // Only a failure while still Loading navigates. The current screen is
                        // replaced by SearchForProfessionalFragment through the router taken from
                        // deps.
                        withEffect(
                            state,
                            NavigationEffects.Replace(
                                FragmentScreen("SearchForProfessionalFragment") { SearchForProfessionalFragment() },
                                { deps: Deps -> deps.router }
                            )
                        )
                    }
                    is State.ConnectionState.ReadyToConnect -> {
                        // A failed recheck after a barber was found keeps the earlier config and
                        // requests no effects.
                        create(state, emptySet())
                    }
                    is State.ConnectionState.BarberNotFound -> {
                        create(state, emptySet())
                    }
                }
            }
            is Msg.ConnectToMyBarber -> when (val connectionState = state.connectionState) {
                is State.ConnectionState.ReadyToConnect -> {
                    // The parent notification carries the found config, and it goes out in the
                    // same update as the analytics event. The state itself is unchanged.
                    create(
                        state,
                        setOf(
                            HomeWelcomeBarber.Effects.NotifyParent(HomeWelcomeBarber.Output.ConnectToMyBarber(connectionState.config)),
                            AnalyticsEffects.SendEvent("home_indy_pasteboard_success") { deps: Deps -> deps.analytics }
                        )
                    )
                }
                else -> {
                    // Reached from Loading or BarberNotFound. The error is only logged, never
                    // thrown, and the state stays as it was.
                    val error = AssertionException("Trying to connect to barber without barber info in clipboard")
                    Timber.e(error)

                    create(state, emptySet())
                }
            }
        }
    }, dependencies = deps, savedStateHandle = savedStateHandle)
