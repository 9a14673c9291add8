/*
 * Sends a code for the current customer's id and wraps the result; a missing customer throws.
 */
package com.privovik.squire.screens.otp.common

internal suspend fun OtpCommon.Deps.sendCode(): OtpCommon.Msg.SendCodeResult =
    customers.currentCustomer()!!.let { customer ->
        OtpCommon.Msg.SendCodeResult(customerUpdater.sendCode(customer.id))
    }
