/*
 * Tests how an OkHttp client with TokenAuthenticator reacts to 401 answers, and how
 * TokenRefreshInterceptor refreshes ahead of calls, against a MockWebServer. The tests share a
 * fake token storage, a dispatcher that accepts only the token new, and counters of refresh calls
 * and unauthorized reports. Each test calls serve before building a client, since both the refresh
 * API and the client point at the server's URL.
 */
package com.privovik.common.network

import com.privovik.common.network.authenticator.Auth401Listener
import com.privovik.common.network.authenticator.SessionTokenStorage
import com.privovik.common.network.authenticator.TokenAuthenticator
import com.privovik.common.network.authenticator.TokenRefreshApi
import com.privovik.common.network.interceptors.AuthorizationInterceptor
import com.privovik.common.network.interceptors.TokenRefreshInterceptor
import com.privovik.common.trymonad.adapter.TryAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class TokenRefreshTest {

    /**
     * In-memory SessionTokenStorage: setToken and saveToken both just set current, and clearToken
     * sets it to null.
     */
    private class Storage(var current: String?) : SessionTokenStorage {
        override fun getToken() = current
        override fun setToken(token: String?) { current = token }
        override fun saveToken(token: String?) { current = token }
        override fun clearToken() { current = null }
    }

    private val server = MockWebServer()
    private val storage = Storage("old")
    /**
     * Bumped by the Auth401Listener given to the authenticator.
     */
    private var unauthorized = 0
    /**
     * Bumped by the dispatcher on each request to the refresh endpoint.
     */
    private var refreshes = 0

    @After
    fun tearDown() = server.shutdown()

    private fun serve(refreshAnswer: MockResponse) {
        server.dispatcher = object : Dispatcher() {
            // Branch order matters. The refresh path is matched first, whatever its header, and
            // any other request without JWT new gets a 401.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.endsWith("refresh-token") -> { refreshes++; refreshAnswer }
                request.getHeader("Authorization") == "JWT new" -> MockResponse().setBody("ok")
                else -> MockResponse().setResponseCode(401).setBody("""{"message":"expired"}""")
            }
        }
        server.start()
    }

    /**
     * The refresh call also goes through AuthorizationInterceptor, so it carries the stored token.
     * Its answer is decoded with Moshi into a Try.
     */
    private fun refreshApi(): TokenRefreshApi = Retrofit.Builder()
        .baseUrl(server.url("/v1/"))
        .client(OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(storage)).build())
        .addCallAdapterFactory(TryAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(TokenRefreshApi::class.java)

    private fun client() = OkHttpClient.Builder()
        .addInterceptor(AuthorizationInterceptor(storage))
        .authenticator(TokenAuthenticator(storage, object : Auth401Listener {
            override fun onUnauthorized() { unauthorized++ }
        }, refreshApi()))
        .build()

    @Test
    fun a401RefreshesTheTokenOnceAndSendsTheRequestAgain() {
        serve(MockResponse().setBody("""{"token":"new"}"""))

        val response = client().newCall(Request.Builder().url(server.url("/v1/shops")).build()).execute()

        // The old token gets a 401, the authenticator refreshes the token to new, and the retried
        // request is answered ok.
        assertEquals(200, response.code)
        assertEquals("ok", response.body!!.string())
        assertEquals("new", storage.current)
        assertEquals(1, refreshes)
        assertEquals(0, unauthorized)
    }

    @Test
    fun aFailedRefreshReportsUnauthorizedAndGivesUp() {
        serve(MockResponse().setResponseCode(401).setBody("""{"message":"no"}"""))

        val response = client().newCall(Request.Builder().url(server.url("/v1/shops")).build()).execute()

        // A 401 from the refresh endpoint leaves the stored token as old. The listener is told
        // once, and the original 401 is returned.
        assertEquals(401, response.code)
        assertEquals(1, refreshes)
        assertEquals(1, unauthorized)
        assertEquals("old", storage.current)
    }

    @Test
    fun withoutATokenNothingIsRefreshed() {
        serve(MockResponse().setBody("""{"token":"new"}"""))
        storage.current = null

        val response = client().newCall(Request.Builder().url(server.url("/v1/shops")).build()).execute()

        assertEquals(401, response.code)
        assertEquals(0, refreshes)
        assertEquals(1, unauthorized)
        // With no token, the first recorded request went out without an Authorization header, and
        // the 401 goes straight to the listener.
        assertNull(server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun theDailyRefreshRunsOncePerDay() {
        serve(MockResponse().setBody("""{"token":"new"}"""))
        val client = OkHttpClient.Builder().addInterceptor(TokenRefreshInterceptor(storage, refreshApi())).build()

        repeat(2) { client.newCall(Request.Builder().url(server.url("/v1/shops")).build()).execute().close() }

        // Two calls in a row trigger a single refresh.
        assertEquals(1, refreshes)
        assertEquals("new", storage.current)
    }
}
