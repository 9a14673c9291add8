/*
 * Holds formatting helpers that turn a nullable username or email into a string, with null
 * becoming empty, plus the model for the Kyc page.
 */
package com.privovik.squire.screens.auth_flow.sign_in.data

import com.privovik.resources.Text

object SignInMapper {

    /**
     * Non-null input comes back unchanged; only null is replaced.
     */
    fun formatUsername(username: String?): String = username.orEmpty()

    fun formatEmail(email: String?): String = email.orEmpty()

    /**
     * What the Kyc page shows, in the fragment's argument order.
     */
    data class KycUiModel(
        val title: Text,
        val phoneButtonText: Text,
        val emailButtonText: Text,
        val footerText: Text,
        val missingInfoText: Text,
        val hasPhone: Boolean,
        val hasEmail: Boolean,
        val showHint: Boolean,
        val showMissingInfo: Boolean,
    )
}
