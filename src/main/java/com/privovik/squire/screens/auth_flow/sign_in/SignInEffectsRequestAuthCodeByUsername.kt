/*
 * Asks the repository for an auth code by username alone, with no store id, wrapping the result.
 */
package com.privovik.squire.screens.auth_flow.sign_in

suspend fun SignIn.Deps.requestAuthCodeByUsername(username: String): SignIn.Msg.AuthCodeUsernameRequestResult =
    SignIn.Msg.AuthCodeUsernameRequestResult(result = signInV3Repository.requestAuthCodeByUsername(username))
