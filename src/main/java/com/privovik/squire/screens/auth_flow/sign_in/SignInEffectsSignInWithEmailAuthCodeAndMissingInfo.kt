/*
 * Signs in with an emailed code plus the user's first name, last name and email, then pads the
 * call so the SignInResult arrives no sooner than about 2000 ms after it began.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import android.os.SystemClock
import com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs
import kotlinx.coroutines.delay

suspend fun SignIn.Deps.signInWithEmailAuthCodeAndMissingInfo(id: String, code: String, info: RequiredInformationArgs.RequiredInformation): SignIn.Msg.SignInResult {
    val start = SystemClock.elapsedRealtime()
    // Only these three fields of info are sent; id and code go first, in that order.
    val result = signInV3Repository.signInWithEmailAuthCodeAndMissingInfo(id, code, info.firstName, info.lastName, info.email)
    val end = SystemClock.elapsedRealtime()
    val time = end - start
    // Wait out the rest of a 2000 ms minimum duration
    val remaining = 2000 - time
    // A 700 ms call waits 1300 ms more; a call over 2000 ms gives a negative remainder and no
    // wait.
    delay(remaining)
    return SignIn.Msg.SignInResult(result = result)
}
