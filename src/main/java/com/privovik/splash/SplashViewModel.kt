/*
 * Defines the splash screen's update function, which maps each message and the current state to a
 * new state plus a set of effects for EffektViewModel to run. A fresh start begins in State.Splash
 * with the app version from deps. Restoring from SavedStateHandle keeps the saved state but emits
 * SubscribeToSplashController again, just as a new start does. Msg.UpdateState replaces the whole
 * state with no effects, while button and back messages act only in certain states.
 */
package com.privovik.splash

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.splash.Splash.Deps
import com.privovik.splash.Splash.Effects
import com.privovik.splash.Splash.Msg
import com.privovik.splash.Splash.State
import com.privovik.splash.Splash.State.OnSplashResultState
import javax.inject.Inject

class SplashViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
        init = withEffect(
                State.Splash(appVersion = deps.appVersion),
                Effects.SubscribeToSplashController,
        ),
        restore = { state ->
            withEffect(
                    state,
                    Effects.SubscribeToSplashController,
            )
        },
        update = { message, state ->
            when (message) {

                is Msg.UpdateState -> create(message.state, emptySet())

                is Msg.PostponeUiStateUpdates -> withEffect(
                        state,
                        Effects.PostponeUiStateUpdates(message.postpone),
                )

                is Msg.OnButtonClicked -> when {
                    // The main button starts an in-app update with the click's activity only in
                    // ForceUpdate or SoftUpdate; for example, a click during State.Splash reaches
                    // the else branch and leaves the state unchanged with no effects.
                    state is OnSplashResultState.ForceUpdate || state is OnSplashResultState.SoftUpdate ->
                        withEffect(
                            state,
                            Effects.StartInAppUpdate(message.activity),
                        )
                    // In State.Error the same button retries instead; update-later finishes the
                    // splash only from SoftUpdate.
                    state is State.Error -> withEffect(
                            state,
                            Effects.Retry,
                    )
                    else -> create(state, emptySet())
                }

                is Msg.OnUpdateLaterClicked -> when (state) {
                    is OnSplashResultState.SoftUpdate -> withEffect(
                            state,
                            Effects.FinishSplash,
                    )
                    else -> create(state, emptySet())
                }

                is Msg.OnSwitchEnvironmentClicked -> withEffect(
                        state,
                        Effects.SwitchEnvironment,
                )

                is Msg.OnSplashRevealed -> withEffect(
                        state,
                        Effects.RevealSplash,
                )

                is Msg.OnBackClicked -> {
                    // Back does nothing while showing Splash or Content, but closes the app from
                    // Error or any OnSplashResultState; this when has no else branch, so any new
                    // State subtype needs a case here to compile.
                    when (state) {
                        is State.Content -> create(state, emptySet())
                        is State.Splash -> create(state, emptySet())
                        is State.Error, is OnSplashResultState -> withEffect(
                                state,
                                Effects.CloseApplication(message.activity),
                        )
                    }
                }
            }
        },
        dependencies = deps,
        savedStateHandle = savedStateHandle,
)
