/*
 * Builds the required-information screen's view model: the navigation arguments become an initial
 * State, which is handed to a generic base class together with restore and update functions, deps
 * and the saved-state handle.
 */
package com.privovik.squire.screens.auth_flow.required_information

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation.Deps
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation.Msg
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation.State
import javax.inject.Inject

/**
 * State is built by position, so the order of its parameters must match this call: value and flag
 * pairs for first name, last name and phone, then a literal false, then the email pair.
 * Neighbouring parameters share a type, so a reordered State constructor could still compile and
 * silently mix fields up.
 */
class RequiredInformationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    create(
        // Each value is followed by a flag telling whether it is still empty
        State(
            deps.requiredInformationArgs.requiredInformation.firstName,
            deps.requiredInformationArgs.requiredInformation.firstName.isEmpty(),
            deps.requiredInformationArgs.requiredInformation.lastName,
            deps.requiredInformationArgs.requiredInformation.lastName.isEmpty(),
            deps.requiredInformationArgs.requiredInformation.phone,
            deps.requiredInformationArgs.requiredInformation.phone.isEmpty(),
            false,
            deps.requiredInformationArgs.requiredInformation.email,
            deps.requiredInformationArgs.requiredInformation.email.isEmpty()
        ),
        emptySet()
    ),
    RequiredInformation::restore,
    RequiredInformation::update,
    deps,
    savedStateHandle
)
