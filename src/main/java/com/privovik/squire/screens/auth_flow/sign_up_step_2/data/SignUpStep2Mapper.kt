/*
 * Holds the screen's display model: entered names, a phone error flag, and readiness and busy
 * flags.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2.data

class SignUpStep2Mapper {
    data class UiModel(
        val firstName: String?,
        val lastName: String?,
        val phoneError: Boolean,
        val readyToProceed: Boolean,
        val processingContinue: Boolean
    )
}
