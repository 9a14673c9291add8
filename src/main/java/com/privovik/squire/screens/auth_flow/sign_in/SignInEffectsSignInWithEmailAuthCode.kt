/*
 * Signs in with an emailed auth code and username, then holds back the SignInResult so it arrives
 * no sooner than about 2000 ms after the call began.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import android.os.SystemClock
import kotlinx.coroutines.delay

suspend fun SignIn.Deps.signInWithEmailAuthCode(authCode: String, username: String): SignIn.Msg.SignInResult {
    // elapsedRealtime is monotonic, so wall-clock changes during the call cannot distort the
    // measured time.
    val start = SystemClock.elapsedRealtime()
    val result = signInV3Repository.signInWithEmailAuthCode(authCode, username)
    val end = SystemClock.elapsedRealtime()
    val time = end - start
    // Wait out the rest of a 2000 ms minimum duration
    val remaining = 2000 - time
    // A 500 ms call gives remaining 1500 and waits that long; a 2500 ms call gives -500, and delay
    // returns at once for non-positive values.
    delay(remaining)
    return SignIn.Msg.SignInResult(result = result)
}
