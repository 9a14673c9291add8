/*
 * Fetches the customer's booking summary and wraps it, with the destination passed through
 * unchanged, as a CustomerStateResult.
 */
package com.privovik.squire.screens.auth_flow.sign_in

suspend fun SignIn.Deps.loadCustomerState(customerId: String, destination: SignIn.State.AuthCodeDest): SignIn.Msg.CustomerStateResult =
    SignIn.Msg.CustomerStateResult(result = appointmentsRepository.getCustomerBookingSummary(customerId), dest = destination)
