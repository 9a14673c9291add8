/*
 * SignInV3Repository wraps SignInV3Api and turns each call's Try into a domain value through the
 * private map. A code sign-in takes two calls: a request method sends the code and answers with a
 * customerId, which then goes to the matching signIn method together with the code. The Google and
 * sign-up calls also send CUSTOMER_INCLUDE so that the customer comes back with photos.
 */
package com.privovik.squire.data.features.sign_in

import com.privovik.common.trymonad.Try
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.features.sign_in.api.SignInV3Api
import javax.inject.Inject

/**
 * Sign-in by a code sent to the customer's email or phone (or found by username), by Google, and
 * sign-up. Failures of the calls are passed on as they come.
 */
class SignInV3Repository @Inject constructor(
    private val api: SignInV3Api,
    private val brandInfoProvider: BrandInfoProvider,
) {
    /**
     * storeId goes out as the request's customerId.
     */
    suspend fun requestAuthCodeByMail(storeId: String, email: String): Try<AuthCodeEmailInfo> =
        api.requestEmailAuthCode(EmailRequestCodeRequest(storeId, email))
            .map { AuthCodeEmailInfo(it.customerId, it.email) }

    /**
     * storeId goes first in the request, as in the email request, and the answer's customerId is
     * the one to pass to signInWithPhoneAuthCode.
     */
    suspend fun requestAuthCodeByPhone(storeId: String, phone: String): Try<AuthCodePhoneInfo> =
        api.requestPhoneAuthCode(RequestCodeByPhoneRequest(storeId, phone))
            .map { AuthCodePhoneInfo(it.customerId, it.phone) }

    /**
     * Sends no store id, and the answer carries the customerId, the last four digits of the phone
     * and the email.
     */
    suspend fun requestAuthCodeByUsername(username: String): Try<AuthCodeUsernameInfo> =
        api.requestUsernameAuthCode(UsernameRequestCodeRequest(username))
            .map { AuthCodeUsernameInfo(it.customerId, it.phoneLast4, it.email) }

    /**
     * customerId is the one the code request answered with.
     */
    suspend fun signInWithEmailAuthCode(authCode: String, customerId: String): Try<SignInInfo> =
        api.signInWithEmailCode(SignInWithEmailCodeRequest(customerId, authCode)).map { it.toSignInInfo() }

    /**
     * Counterpart of the email sign-in, taking the customerId returned by the phone code request.
     */
    suspend fun signInWithPhoneAuthCode(authCode: String, customerId: String): Try<SignInInfo> =
        api.signInWithPhoneCode(SignInWithPhoneCodeRequest(customerId, authCode)).map { it.toSignInInfo() }

    /**
     * Signs in and completes the details the account lacks (the request has no first name).
     */
    suspend fun signInWithEmailAuthCodeAndMissingInfo(
        customerId: String,
        authCode: String,
        firstName: String?,
        lastName: String?,
        email: String?,
    ): Try<SignInInfo> =
        api.signInWithEmailCode(SignInWithEmailCodeRequest(customerId, authCode, email = email, lastName = lastName))
            .map { it.toSignInInfo() }

    /**
     * Like the email variant, the request carries the customerId, the code, the email and the last
     * name.
     */
    suspend fun signInWithPhoneAuthCodeAndMissingInfo(
        customerId: String,
        authCode: String,
        firstName: String?,
        lastName: String?,
        email: String?,
    ): Try<SignInInfo> =
        api.signInWithPhoneCode(SignInWithPhoneCodeRequest(customerId, authCode, email = email, lastName = lastName))
            .map { it.toSignInInfo() }

    /**
     * Sends the brand id with the Google ID token, and the mapped answer is the same SignInInfo
     * that a code sign-in gives.
     */
    suspend fun signInWithGoogleIdToken(googleIdToken: String): Try<SignInInfo> =
        api.signUpWithGoogle(brandInfoProvider.brandId.value, googleIdToken, CUSTOMER_INCLUDE).map { it.toSignInInfo() }

    /**
     * The email goes twice, once inside SignupUser with the password and once as its own field.
     * The result keeps the token and the customer converted by toCustomer.
     */
    suspend fun signUp(email: String, password: String, firstName: String, lastName: String, phone: String): Try<SignUpInfo> =
        api.signUp(
            SignUpRequest(SignUpRequest.SignupUser(email, password), firstName, lastName, phone, email),
            CUSTOMER_INCLUDE
        ).map { SignUpInfo(it.token, SignUpInfo.AuthUser(it.user.customer.toCustomer())) }

    /**
     * Calls transform only on a Success. A Failure is returned as it is, and transform is never
     * called for it.
     */
    private inline fun <T, R> Try<T>.map(transform: (T) -> R): Try<R> = when (this) {
        is Try.Success -> Try.Success(transform(value))
        is Try.Failure -> this
    }

    private companion object {
        /**
         * The include value sent with the Google and sign-up calls.
         */
        const val CUSTOMER_INCLUDE = "photos"
    }
}
