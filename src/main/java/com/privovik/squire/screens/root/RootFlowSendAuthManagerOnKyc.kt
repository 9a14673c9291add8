/*
 * Passes the old customer id and the new customer to the auth manager's onKyc handler.
 */
package com.privovik.squire.screens.root

import com.privovik.squire.data.migration.Customer

private suspend fun sendAuthManagerOnKyc(
    deps: RootFlow.Deps,
    oldCustomerId: String,
    customer: Customer,
) {
    deps.authManager.onKyc(oldCustomerId, customer)
}
