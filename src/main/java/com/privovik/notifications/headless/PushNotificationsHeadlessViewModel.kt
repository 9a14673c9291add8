/*
 * Runs the PushNotificationsHeadless update loop in a view model. The initial state and effect are
 * built eagerly, and restore reattaches SubscribeToInputs to the saved state, so inputs are
 * collected either way.
 */
package com.privovik.notifications.headless

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.withEffect
import com.privovik.notifications.headless.PushNotificationsHeadless.Deps
import com.privovik.notifications.headless.PushNotificationsHeadless.Effects
import com.privovik.notifications.headless.PushNotificationsHeadless.Msg
import com.privovik.notifications.headless.PushNotificationsHeadless.State
import javax.inject.Inject

class PushNotificationsHeadlessViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    init = run {
        /**
         * run executes while the constructor arguments are evaluated, so initialize() is called on
         * every construction, including when the state is later restored.
         */
        deps.pushNotificationsConfig.initialize()
        withEffect(State, Effects.SubscribeToInputs)
    },
    restore = { withEffect(it, Effects.SubscribeToInputs) },
    update = PushNotificationsHeadless::update,
    dependencies = deps,
    savedStateHandle = savedStateHandle,
)
