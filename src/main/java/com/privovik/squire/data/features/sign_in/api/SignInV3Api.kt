/*
 * Declares the Retrofit endpoints for sign-up, code requests, code login, Google sign-up and
 * logout. Each is a suspend call whose result comes back wrapped in Try. Paths are relative to the
 * base URL of the Retrofit instance that creates this interface. The phone, email and username
 * code requests share the auth-code path and differ only in request body and response type, and
 * the phone and email logins likewise share code-login.
 */
package com.privovik.squire.data.features.sign_in.api

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.sign_in.EmailRequestCodeRequest
import com.privovik.squire.data.features.sign_in.RequestCodeByPhoneRequest
import com.privovik.squire.data.features.sign_in.SignInWithEmailCodeRequest
import com.privovik.squire.data.features.sign_in.SignInWithPhoneCodeRequest
import com.privovik.squire.data.features.sign_in.SignUpRequest
import com.privovik.squire.data.features.sign_in.UsernameRequestCodeRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SignInV3Api {

    @POST("signup")
    suspend fun signUp(
        @Body signUpRequest: SignUpRequest,
        @Query("include") include: String
    ): Try<SignUpResponse>

    /**
     * The Authorization header carries the token string exactly as passed, so any scheme prefix
     * must already be part of the argument.
     */
    @GET("logout")
    suspend fun logout(
        @Header("Authorization") token: String,
    ): Try<Unit>

    @POST("auth-code")
    suspend fun requestPhoneAuthCode(
        @Body body: RequestCodeByPhoneRequest
    ): Try<AuthCodePhoneResponse>

    @POST("auth-code")
    suspend fun requestEmailAuthCode(
        @Body body: EmailRequestCodeRequest
    ): Try<AuthCodeEmailResponse>

    @POST("auth-code")
    suspend fun requestUsernameAuthCode(
        @Body body: UsernameRequestCodeRequest
    ): Try<AuthCodeUsernameResponse>

    @POST("code-login")
    suspend fun signInWithPhoneCode(
        @Body body: SignInWithPhoneCodeRequest,
    ): Try<SignInResponse>

    @POST("code-login")
    suspend fun signInWithEmailCode(
        @Body body: SignInWithEmailCodeRequest,
    ): Try<SignInResponse>

    /**
     * brandId is placed in the URL path, and the Google identity token travels as a query
     * parameter rather than in a body.
     */
    @POST("google-signup/{brandId}")
    suspend fun signUpWithGoogle(
        @Path("brandId") brandId: String,
        @Query("identity_token") googleIdToken: String,
        @Query("include") include: String
    ): Try<SignInResponse>
}
