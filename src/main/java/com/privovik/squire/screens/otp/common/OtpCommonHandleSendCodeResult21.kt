/*
 * Maps the OTP deps to a pair of their target and channel.
 */
package com.privovik.squire.screens.otp.common

internal val firstSendCodeResultTarget = { deps: OtpCommon.Deps ->
    Pair(deps.target, deps.channel)
}
