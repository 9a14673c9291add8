/*
 * Asks the repository to text an auth code for the given store, wrapping the result as a message.
 */
package com.privovik.squire.screens.auth_flow.sign_in

suspend fun SignIn.Deps.requestAuthCodeByPhone(storeId: String, phone: String): SignIn.Msg.AuthCodePhoneRequestResult =
    SignIn.Msg.AuthCodePhoneRequestResult(result = signInV3Repository.requestAuthCodeByPhone(storeId, phone))
