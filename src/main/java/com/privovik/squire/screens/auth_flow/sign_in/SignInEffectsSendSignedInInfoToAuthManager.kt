/*
 * Reports a finished sign-in to the auth manager; a null customerId is passed on as an empty
 * string.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import com.privovik.squire.data.migration.Customer

fun SignIn.Deps.sendSignedInInfoToAuthManager(squireAccessToken: String, customer: Customer, customerId: String?) {
    authManager.onSignedIn(squireAccessToken, customer, customerId.orEmpty())
}
