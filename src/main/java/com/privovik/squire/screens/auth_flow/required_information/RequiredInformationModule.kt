/*
 * Makes the fragment's launch arguments injectable by binding its RequiredInformationArgs
 * instance, read when the module is built, into the scope.
 */
package com.privovik.squire.screens.auth_flow.required_information

import com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs
import toothpick.config.Module

class RequiredInformationModule(fragment: RequiredInformationFragment) : Module() {

    init {
        bind(RequiredInformationArgs::class.java).toInstance(fragment.requiredInformationArgs)
    }

}
