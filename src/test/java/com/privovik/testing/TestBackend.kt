/*
 * Connects a Retrofit client to BackendServer, which starts in init. The client uses Moshi
 * conversion, the Try call adapter, and an AuthorizationInterceptor that reads an in-memory
 * SessionTokenStorage. Each call through retrofit is logged to requests as method, encoded path
 * and status code. signIn takes a customer through auth-code and code-login, reading the emailed
 * code from BackendServer.lastCode. It stores the returned token so that later retrofit calls
 * carry it.
 */
package com.privovik.testing

import com.privovik.common.network.authenticator.SessionTokenStorage
import com.privovik.common.network.interceptors.AuthorizationInterceptor
import com.privovik.common.trymonad.adapter.TryAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.BackendServer

/**
 * The backend stand-in (stubs/server) as the app reaches it: the production environment's URL,
 * the app's Try call adapter and authorization header. Requests seen go to [requests].
 */
class TestBackend {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Holds one token in memory: saveToken and setToken both overwrite it, and clearToken nulls
     * it, as SurveysManagerTest does to send without a session.
     */
    val tokens = object : SessionTokenStorage {
        private var token: String? = null
        override fun getToken(): String? = token
        override fun saveToken(token: String) = setToken(token)
        override fun setToken(token: String) { this.token = token }
        override fun clearToken() { token = null }
    }
    val requests = mutableListOf<String>()

    private val client = OkHttpClient.Builder()
        .addInterceptor(AuthorizationInterceptor(tokens))
        .addInterceptor { chain ->
            chain.proceed(chain.request()).also { requests += "${chain.request().method} ${chain.request().url.encodedPath} ${it.code}" }
        }
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(URL)
        .client(client)
        .addCallAdapterFactory(TryAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * The server starts when a TestBackend is built, after the property initializers above have
     * run.
     */
    init {
        BackendServer.start()
    }

    /** Signs a customer in with an emailed code, as the sign-in screens do, and keeps the token. */
    fun signIn(email: String): String {
        val customerId = post("auth-code", JSONObject().put("email", email)).getString("customerId")
        val body = JSONObject().put("customerId", customerId).put("emailVerificationToken", BackendServer.lastCode(email))
        tokens.setToken(post("code-login", body).getString("token"))
        return customerId
    }

    private fun post(path: String, body: JSONObject): JSONObject {
        val request = Request.Builder().url(URL + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // post uses a fresh OkHttpClient, so these calls carry no authorization header and are not
        // logged in requests. The body is parsed as a JSON object, and a response without a body
        // fails at the !! check.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    companion object {
        const val URL = "https://api.backend.example/v1/"
    }
}
