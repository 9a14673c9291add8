/*
 * Sends and checks a phone-change code through CustomersV3Api. The new number is fixed at
 * construction and used by both calls.
 */
package com.privovik.squire.screens.otp.phone

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.customers.api.ChangePhoneWithVerificationRequest
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.data.features.customers.api.VerifyPhoneChangeRequest
import com.privovik.squire.screens.otp.common.OtpCommon

/**
 * The code goes to the new phone through the change-phone call and is checked by verify-phone.
 */
internal class PhoneCustomerUpdater(
    private val api: CustomersV3Api,
    private val phone: String,
) : OtpCommon.CustomerUpdater {
    /**
     * The customer id is needed only here, to start the change for that customer.
     */
    override suspend fun sendCode(customerId: String): Try<Any> =
        api.changePhone(customerId, ChangePhoneWithVerificationRequest(phone))

    /**
     * Verification sends only the number and the code, with no customer id.
     */
    override suspend fun verifyCode(code: String): Try<Any> =
        api.verifyPhoneChange(VerifyPhoneChangeRequest(phone, code))
}
