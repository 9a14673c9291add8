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

/**
 * The state is the env list read once from deps at creation; no message changes it, each one only
 * emits an effect.
 */
class EnvironmentSwitcherViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    init = create(
        model = State(deps.environmentProvider.envs)
    ),
    restore = { state ->
        withEffect(
            model = state,
            effect = BackToPreviousScreen
        )
    },
    update = { state ->
        when (this) {
            is OnBackClicked -> withEffect(
                model = state,
                effect = BackToPreviousScreen
            )
            is OnEnvSwitched -> withEffect(
                model = state,
                effect = SwitchEnv(
                    envName = this.envName
                )
            )
        }
    },
    deps = deps,
    handle = savedStateHandle
)
