/*
 * Starts the modal's update loop with a state holding the arguments and an initial effect that
 * marks that feature type as seen. The flag is stored as soon as the view model is created, before
 * any user action; restore and update are delegated to NewFeature.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.withEffect
import javax.inject.Inject

class NewFeatureViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: NewFeature.Deps,
) : EffektViewModel<NewFeature.State, NewFeature.Msg, NewFeature.Deps>(
    init = withEffect(
        state = NewFeature.State(
            newFeatureArgs = deps.args,
        ),
        effect = NewFeature.Effects.StoreNewFeatureModalSeen(deps.args.type),
    ),
    restore = NewFeature::restore,
    update = NewFeature::update,
    dependencies = deps,
    savedStateHandle = savedStateHandle
)
