/*
 * Maps the OTP deps to a pair of their target and channel, in that order.
 */
package com.privovik.squire.screens.otp.common

internal val secondSendCodeResultTarget = { deps: OtpCommon.Deps ->
    Pair(deps.target, deps.channel)
}
