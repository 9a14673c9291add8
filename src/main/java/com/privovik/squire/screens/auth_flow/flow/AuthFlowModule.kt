/*
 * Supplies the auth flow's injection bindings for its child screens: the flow's args as a fixed
 * instance, each child's ParentListener resolved to the flow's view model, and one shared
 * SignIn.Inputs.
 */
package com.privovik.squire.screens.auth_flow.flow

import com.privovik.squire.screens.auth_flow.auth_home.AuthHome
import com.privovik.squire.screens.auth_flow.flow.data.AuthFlowArgs
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation
import com.privovik.squire.screens.auth_flow.sign_in.SignIn
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1
import com.privovik.squire.screens.auth_flow.sign_up_step_2.SignUpStep2
import javax.inject.Provider
import toothpick.config.Module

class AuthFlowModule(
  fragment: AuthFlowFragment
) : Module() {
  init {
    // authFlowArgs is read when the module is constructed, so the fragment's arguments must
    // already be set by then.
    bind(AuthFlowArgs::class.java).toInstance(fragment.authFlowArgs)

    // The Provider defers reading viewModel until a child asks for it, and every listener below gets
    // the same view model.
    bind(AuthHome.ParentListener::class.java).toProviderInstance(Provider { fragment.viewModel })
    bind(RequiredInformation.ParentListener::class.java).toProviderInstance(Provider { fragment.viewModel })
    bind(SignIn.ParentListener::class.java).toProviderInstance(Provider { fragment.viewModel })
    // A single instance is made here, so every injection of SignIn.Inputs through this module gets
    // the same object.
    bind(SignIn.Inputs::class.java).toInstance(SignIn.Inputs())
    bind(SignUpStep1.ParentListener::class.java).toProviderInstance(Provider { fragment.viewModel })
    bind(SignUpStep2.ParentListener::class.java).toProviderInstance(Provider { fragment.viewModel })
  }
}
