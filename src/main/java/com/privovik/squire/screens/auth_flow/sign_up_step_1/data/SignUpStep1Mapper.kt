/*
 * Holds the render-ready state of the first sign-up step: entered email and password, two error
 * flags and readiness.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_1.data

class SignUpStep1Mapper {
    data class UiModel(
        val emailText: String,
        val passwordText: String,
        val showEmailError: Boolean,
        val passwordInputShowError: Boolean,
        val readyToProceed: Boolean,
        val showPasswordImeActionDone: Boolean = false
    )
}
