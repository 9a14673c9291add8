/*
 * Robolectric tests of the OkHttp interceptors against a MockWebServer. They cover the user agent,
 * version and checksum headers, error logging and toasts, and upload progress. Each test enqueues
 * one MockResponse per call and reads what the server recorded.
 */
package com.privovik.common.network.interceptors

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.privovik.common.network.UploadManager
import com.privovik.common.network.interceptors.tools.CheckSumGenerator
import com.privovik.generator.SaltProvider
import java.util.zip.Adler32
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterceptorsTest {

    /**
     * Started as each test instance is built; tearDown shuts it down.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Reads each response body to its end, which also closes the response.
     */
    private fun call(client: OkHttpClient, request: Request.Builder = Request.Builder().url(server.url("/v1/shops"))) =
        client.newCall(request.build()).execute().also { it.body?.string() }

    @Test
    fun checksumCoversTheRequestTimeAndTheVersionHeadersWithTheSalt() {
        server.enqueue(MockResponse())
        val salt = object : SaltProvider { override fun provideSalt() = "pepper" }
        val client = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor("Squire™ App", "3.1"))
            .addInterceptor(SquireVersionHeaderInterceptor("3.1"))
            .addInterceptor(CheckSumInterceptor(CheckSumGenerator(salt)))
            .build()

        call(client)

        val sent = server.takeRequest()
        // The ™ sign in the app name does not appear in the sent header.
        assertEquals("Squire App on Android phone v3.1", sent.getHeader("User-Agent"))
        assertEquals("3.1", sent.getHeader("Squire-Version"))
        // Rebuilds the checksum input. Each header's lower-case name is joined to its value, the
        // three pairs are sorted and joined, and the salt is appended before hashing with Adler32.
        val payload = listOf(
            "request-time${sent.getHeader("Request-Time")}",
            "user-agentSquire App on Android phone v3.1",
            "squire-version3.1",
        ).sorted().joinToString("") + "pepper"
        val adler = Adler32().apply { update(payload.toByteArray()) }.value
        // Request-Checksum holds the Adler32 value as a decimal string.
        assertEquals(adler.toString(), sent.getHeader("Request-Checksum"))
    }

    @Test
    fun aVersionSetOnTheRequestIsKept() {
        server.enqueue(MockResponse())

        call(
            OkHttpClient.Builder().addInterceptor(SquireVersionHeaderInterceptor("3.1")).build(),
            Request.Builder().url(server.url("/")).header("Squire-Version", "9"),
        )

        // A Squire-Version already set on the request, 9, wins over the interceptor's 3.1.
        assertEquals("9", server.takeRequest().getHeader("Squire-Version"))
    }

    @Test
    fun errorsAbove400GoToTheErrorLogAndAToast() {
        server.enqueue(MockResponse().setResponseCode(400).setBody("bad"))
        server.enqueue(MockResponse().setResponseCode(404).setBody("missing"))
        val main = mutableListOf<String>()
        val errors = mutableListOf<String>()
        val client = OkHttpClient.Builder()
            .addInterceptor(ErrorToastInterceptor(RuntimeEnvironment.getApplication()))
            .addNetworkInterceptor(ErrorLoggingInterceptor(
                object : ErrorLoggingInterceptor.Logger { override fun log(message: String) { main += message } },
                object : ErrorLoggingInterceptor.Logger { override fun log(message: String) { errors += message } },
            ))
            .build()

        // The server answers in enqueue order, so this call, which carries an Authorization
        // header, gets the 400 and the next call gets the 404.
        call(client, Request.Builder().url(server.url("/a")).header("Authorization", "JWT secret"))
        call(client, Request.Builder().url(server.url("/b")))
        // Runs what is queued on the main looper, so the toast is shown before ShadowToast is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The 400 is logged once to the main logger, with the Authorization value redacted. Only
        // the 404 reaches the error logger and the single toast, which shows the status and body.
        assertEquals(1, main.size)
        assertTrue(main[0].contains("Authorization:  <redacted>") && !main[0].contains("secret"))
        assertTrue(errors.single().contains("<-- 404") && errors.single().contains("missing"))
        assertEquals("404 missing", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun onlyTaggedUploadsReportProgress() {
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        val progress = mutableListOf<Triple<String, Long, Long>>()
        val client = OkHttpClient.Builder().addInterceptor(UploadProgressInterceptor(object : UploadManager {
            override fun onProgress(tag: String, bytesWritten: Long, contentLength: Long) {
                progress += Triple(tag, bytesWritten, contentLength)
            }
        })).build()
        // Ten bytes, so progress runs from 0 to 10 of 10.
        val body = "0123456789".toRequestBody("text/plain".toMediaType())

        // Only this request carries an UploadTag, and its name, photo, is what onProgress
        // receives.
        call(client, Request.Builder().url(server.url("/photo")).post(body).tag(UploadTag::class.java, UploadTag("photo")))
        call(client, Request.Builder().url(server.url("/other")).post(body))

        // Progress for the tag starts at 0 and ends at the full 10 bytes. The untagged call adds
        // nothing after it, since the last entry is still photo's.
        assertEquals(Triple("photo", 0L, 10L), progress.first())
        assertEquals(Triple("photo", 10L, 10L), progress.last())
        // Wrapping the body to report progress leaves the bytes sent unchanged.
        assertEquals("0123456789", server.takeRequest().body.readUtf8())
    }
}
