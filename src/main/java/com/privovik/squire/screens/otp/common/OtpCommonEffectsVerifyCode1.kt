package com.privovik.squire.screens.otp.common

import android.os.SystemClock
import kotlinx.coroutines.delay

internal suspend fun OtpCommon.Deps.verifyCode(code: String): OtpCommon.Msg.VerifyCodeResult {
    // Monotonic clock, so a 300 ms call then waits 700 ms; slower calls wait none.
    val start = SystemClock.elapsedRealtime()
    val result = OtpCommon.Msg.VerifyCodeResult(customerUpdater.verifyCode(code))
    // Lets the verification take at least one second in total
    delay(1000L - (SystemClock.elapsedRealtime() - start))
    return result
}
