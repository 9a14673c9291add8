/*
 * Verifies the phone with the auth code and wraps the repository's result in a VerifyPhoneResult
 * message.
 */
package com.privovik.squire.screens.account.edit_phone

internal suspend fun EditPhone.Deps.VerifyPhoneWithAuthCodeEffect(phone: String, authCode: String): EditPhone.Msg =
    EditPhone.Msg.VerifyPhoneResult(customers.verifyPhone(phone, authCode))
