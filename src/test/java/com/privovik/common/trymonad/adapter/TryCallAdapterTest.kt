/*
 * Runs a Retrofit API against a local MockWebServer with TryAdapterFactory installed and checks
 * how each outcome arrives as a Try in the response body. A success carries the parsed map, and an
 * HTTP error becomes SquireException.HttpException with the server's message parsed. Transport
 * failures become NetworkException wrapping a specific ApiCall exception, and a body of the wrong
 * shape becomes DataContractError. In every case execute returns normally and the result is read
 * from body().
 */
package com.privovik.common.trymonad.adapter

import com.privovik.common.network.SquireException
import com.privovik.common.network.SquireException.HttpException.ErrorMessage
import com.privovik.common.trymonad.Try
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET

class TryCallAdapterTest {

    interface Api {
        @GET("shop")
        fun shop(): Call<Try<Map<String, String>>>
    }

    /**
     * The server is started when the test instance is built; JUnit builds a new instance for each
     * test and tearDown shuts the server, so queued responses stay within one test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a new Retrofit against the server's /v1/ base on every call, so a test can pass its
     * own OkHttpClient to add timeouts or throwing interceptors.
     */
    private fun api(client: OkHttpClient = OkHttpClient()): Api = Retrofit.Builder()
        .baseUrl(server.url("/v1/"))
        .client(client)
        .addCallAdapterFactory(TryAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(Api::class.java)

    /**
     * Executes one call and unwraps a Failure; if the adapter gave a Success, the cast throws and
     * the test fails.
     */
    private fun failure(api: Api = api()): Throwable = (api.shop().execute().body() as Try.Failure).error

    /**
     * The transport error is read as the cause of NetworkException; a null cause throws at the !!.
     */
    private fun networkCause(api: Api): Throwable = (failure(api) as SquireException.NetworkException).cause!!

    @Test
    fun aSuccessfulCallGivesItsBody() {
        server.enqueue(MockResponse().setBody("""{"name":"Cutz"}"""))

        assertEquals(mapOf("name" to "Cutz"), (api().shop().execute().body() as Try.Success).value)
    }

    @Test
    fun httpErrorsKeepTheServerMessages() {
        // The three queued responses are consumed in order by the three failure() calls below, so
        // their order must match the assertions.
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":"E1","message":"down"}"""))
        server.enqueue(MockResponse().setResponseCode(400)
            .setBody("""{"message":"[{\"key\":\"email\",\"message\":\"taken\"},{\"message\":\"weak\"}]"}"""))
        server.enqueue(MockResponse().setResponseCode(404).setBody("not json"))

        val serverError = failure() as SquireException.HttpException
        assertEquals(500, serverError.code)
        assertEquals(ErrorMessage.Single("E1", "down"), serverError.errorMessage)
        // The 400 body's message is itself a JSON array in a string. The entry with a key is
        // stored under that key, the keyless second entry is stored as unknown_key_1, and the code
        // is null.
        assertEquals(
            ErrorMessage.Multiple(null, mapOf("email" to "taken", "unknown_key_1" to "weak")),
            (failure() as SquireException.HttpException).errorMessage,
        )
        // A 404 whose body is not JSON gives ErrorMessage.Unexpected and not a parsing failure.
        assertEquals(ErrorMessage.Unexpected, (failure() as SquireException.HttpException).errorMessage)
    }

    @Test
    fun transportFailuresBecomeApiCallExceptions() {
        // NO_RESPONSE keeps the socket silent, so the client's 200 ms read timeout is what ends
        // the call.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val slow = api(OkHttpClient.Builder().readTimeout(200, TimeUnit.MILLISECONDS).build())
        assertTrue(networkCause(slow) is ApiCallTimeoutException)

        // The interceptor throws before any request reaches the server, so nothing has to be
        // queued for this call or the next.
        val noHost = api(OkHttpClient.Builder().addInterceptor(Interceptor { throw UnknownHostException("x") }).build())
        assertTrue(networkCause(noHost) is ApiCallDnsUnresolvedException)

        val broken = api(OkHttpClient.Builder().addInterceptor(Interceptor { throw IOException("reset") }).build())
        assertTrue(networkCause(broken) is ApiCallIOException)

        server.enqueue(MockResponse().setBody("{}"))
        // The call is cancelled before execute, and the body is still a Failure whose cause is
        // ApiCallWasCancelledException.
        val call = api().shop().apply { cancel() }
        val cancelled = (call.execute().body() as Try.Failure).error as SquireException.NetworkException
        assertTrue(cancelled.cause is ApiCallWasCancelledException)
    }

    @Test
    fun aBodyOfTheWrongShapeIsADataContractError() {
        // A JSON array cannot be read as the declared Map, so conversion fails and the error
        // carries the request's method and full URL.
        server.enqueue(MockResponse().setBody("""["not", "an", "object"]"""))

        val error = failure() as DataContractError
        assertEquals("GET", error.method)
        assertTrue(error.url.endsWith("/v1/shop"))
    }
}
