/*
 * Robolectric tests of EnvironmentProvider and SubEnvironmentSwitchInterceptor.
 * EnvironmentProvider picks an environment from a name stored in SharedPreferences, falling back
 * to a default key. SubEnvironmentSwitchInterceptor rewrites request hosts for the chosen
 * environment.
 */
package com.privovik.common.data.environment

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvironmentTest {

    /**
     * These are the preferences of the test's application, which Robolectric creates anew for each
     * test, so no stored choice carries over.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("env", Context.MODE_PRIVATE)

    @Test
    fun storedChoiceWinsAndUnknownNamesFallBack() {
        val provider = EnvironmentProvider("production", prefs)
        assertEquals("production", provider.get().name)

        // From here on the stored name outranks the default key, so get() gives the qa server URL.
        provider.changeEnvironment("qa")
        assertEquals("https://api-qa-1.backend.example/v1/", provider.get().serverUrl)

        // an unknown stored name falls back to the default key; an unknown default to the first
        prefs.edit().putString("current_environment", "nowhere").commit()
        assertEquals("production", provider.get().name)
        // Here both the stored name and the default are unknown, so the first environment, demo,
        // is used.
        assertEquals("demo", EnvironmentProvider("nowhere", prefs).get().name)
    }

    @Test(expected = IllegalArgumentException::class)
    fun changingToAnUnknownEnvironmentThrows() {
        EnvironmentProvider("production", prefs).changeEnvironment("nowhere")
    }

    @Test
    fun subEnvironmentKeyInTheHostIsSwitchedToItsValue() {
        val demo = EnvironmentProvider("demo", prefs).get()
        val seen = mutableListOf<String>()
        // The second interceptor is terminal: it records each URL as rewritten and answers 200
        // itself, so no request leaves the test.
        val client = OkHttpClient.Builder()
            .addInterceptor(SubEnvironmentSwitchInterceptor(demo))
            .addInterceptor(Interceptor { chain ->
                seen += chain.request().url.toString()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body("".toResponseBody()).build()
            })
            .build()

        client.newCall(Request.Builder().url("https://squire-tokens/v1/tokens?a=1").build()).execute().close()
        client.newCall(Request.Builder().url("https://api.backend.example/v1/shops").build()).execute().close()

        // For demo the squire-tokens host is replaced while the path and query stay. A host with
        // no sub-environment key passes through unchanged.
        assertEquals(
            listOf("https://tokens-demo-1.backend.example/v1/tokens?a=1", "https://api.backend.example/v1/shops"),
            seen,
        )
        assertEquals("LAUNCHDARKLY_MOBILE_KEY_1", demo.findLaunchDarklySubEnvironment().value)
    }
}
