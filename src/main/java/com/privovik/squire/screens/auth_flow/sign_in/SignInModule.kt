/*
 * Binds SignInArgs to the fragment's signInArgs value, read once when the module is built.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import toothpick.config.Module

class SignInModule(fragment: SignInFragment) : Module() {
    init {
        bind(SignInArgs::class.java).toInstance(fragment.signInArgs)
    }
}
