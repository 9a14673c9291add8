/*
 * Asks the repository to email an auth code for the given store, wrapping the result as a message.
 */
package com.privovik.squire.screens.auth_flow.sign_in

suspend fun SignIn.Deps.requestAuthCodeByMail(storeId: String, email: String): SignIn.Msg.AuthCodeEmailRequestResult =
    SignIn.Msg.AuthCodeEmailRequestResult(result = signInV3Repository.requestAuthCodeByMail(storeId, email))
