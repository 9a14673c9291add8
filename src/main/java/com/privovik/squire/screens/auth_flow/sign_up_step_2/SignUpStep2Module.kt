/*
 * Registers the fragment's step-two arguments with Toothpick so that injected classes receive that
 * same instance.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2

import com.privovik.squire.screens.auth_flow.sign_up_step_2.data.SignUpStep2Args
import toothpick.config.Module

class SignUpStep2Module(fragment: SignUpStep2Fragment) : Module() {
    init {
        bind(SignUpStep2Args::class.java).toInstance(fragment.signUpStep2Args)
    }
}
