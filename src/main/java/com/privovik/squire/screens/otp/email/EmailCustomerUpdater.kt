/*
 * Sends and checks an email-change code through CustomersV3Api. The new address is fixed at
 * construction and used by both calls.
 */
package com.privovik.squire.screens.otp.email

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.customers.api.ChangeEmailWithVerificationRequest
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.data.features.customers.api.VerifyEmailChangeRequest
import com.privovik.squire.screens.otp.common.OtpCommon

/**
 * The code goes to the new email through the change-email call and is checked by verify-email.
 */
internal class EmailCustomerUpdater(
    private val api: CustomersV3Api,
    private val email: String,
) : OtpCommon.CustomerUpdater {
    /**
     * The customer id is needed only here, to start the change for that customer.
     */
    override suspend fun sendCode(customerId: String): Try<Any> =
        api.changeEmail(customerId, ChangeEmailWithVerificationRequest(email))

    /**
     * Verification sends only the address and the code, with no customer id.
     */
    override suspend fun verifyCode(code: String): Try<Any> =
        api.verifyEmailChange(VerifyEmailChangeRequest(email, code))
}
