/*
 * Delivers an OTP output to the parent listener after waiting the given delay.
 */
package com.privovik.squire.screens.otp.common

import kotlinx.coroutines.delay

internal suspend fun OtpCommon.Deps.notifyParent(delay: Long, output: OtpCommon.Output) {
    delay(delay)
    parentListener.handleOutput(output)
}
