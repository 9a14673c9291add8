/*
 * Holds the environment switcher's state and turns its messages into effects. The initial state
 * lists the environments from the injected environment provider and starts with no effects.
 * Neither message changes the state. Back yields BackToPreviousScreen, and choosing an environment
 * yields SwitchEnv with that name. When the state is restored from the saved state handle,
 * BackToPreviousScreen is emitted again, so a restored switcher leaves instead of reopening.
 */
package com.privovik.splash.environment_switcher

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Deps
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Effects.BackToPreviousScreen
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Effects.SwitchEnv
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Msg
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Msg.OnBackClicked
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Msg.OnEnvSwitched
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.State
import javax.inject.Inject

class EnvironmentSwitcherViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    init = create(
        state = State(deps.environmentProvider.environments),
        effects = emptySet()
    ),
    restore = { state ->
        withEffect(
            state = state,
            effect = BackToPreviousScreen
        )
    },
    update = { msg, state ->
        when (msg) {
            is OnBackClicked -> withEffect(
                state = state,
                effect = BackToPreviousScreen
            )
            is OnEnvSwitched -> withEffect(
                state = state,
                effect = SwitchEnv(
                    envName = msg.envName
                )
            )
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle
)
