package com.privovik.squire.screens.auth_flow.flow.data

import android.os.Parcelable
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import kotlinx.parcelize.Parcelize

/**
 * Default opens the auth home; Kyc goes straight to sign in with the known customer.
 */
sealed class AuthFlowArgs : Parcelable {

    @Parcelize
    object Default : AuthFlowArgs()

    @Parcelize
    data class Kyc(val signInArgs: SignInArgs.Kyc) : AuthFlowArgs()
}
