/*
 * Signs in with a texted auth code and phone id, then holds back the SignInResult so it arrives no
 * sooner than about 2000 ms after the call began.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import android.os.SystemClock
import kotlinx.coroutines.delay

suspend fun SignIn.Deps.signInWithPhoneAuthCode(authCode: String, phoneId: String): SignIn.Msg.SignInResult {
    val start = SystemClock.elapsedRealtime()
    val result = signInV3Repository.signInWithPhoneAuthCode(authCode, phoneId)
    val end = SystemClock.elapsedRealtime()
    val time = end - start
    // Wait out the rest of a 2000 ms minimum duration
    val remaining = 2000 - time
    // A 300 ms call waits 1700 ms; one taking 2000 ms or longer waits nothing, since delay ignores
    // non-positive values.
    delay(remaining)
    return SignIn.Msg.SignInResult(result = result)
}
