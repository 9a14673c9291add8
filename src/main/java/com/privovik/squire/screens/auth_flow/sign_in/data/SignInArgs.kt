package com.privovik.squire.screens.auth_flow.sign_in.data

import android.os.Parcelable
import com.privovik.squire.data.features.customers.Customer
import kotlinx.parcelize.Parcelize

/**
 * SignedOut asks for the username first; Kyc starts from a known customer.
 */
sealed class SignInArgs : Parcelable {

    @Parcelize
    object SignedOut : SignInArgs()

    @Parcelize
    data class Kyc(
        val customer: Customer,
        val type: KycType,
    ) : SignInArgs() {
        enum class KycType { VERIFY_PHONE, CHOOSE_AUTH, SIGNUP_VERIFY_PHONE }
    }
}
