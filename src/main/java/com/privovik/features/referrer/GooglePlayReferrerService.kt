/*
 * Reads the install referrer string from the Play Install Referrer service, parses its utm_* query
 * fields and hands each result to trackInstall before returning it. fetchReferrer is the entry
 * point: readReferrer turns the client's connection callback into a suspending call, parseReferrer
 * turns the raw string into WithReferrer or NoReferrer, and any Exception on that path becomes
 * Error.
 */
package com.privovik.features.referrer

import android.app.Application
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the Play Store install referrer (utm_* fields of the install link) and lets the app track
 * the install.
 */
abstract class GooglePlayReferrerService(private val context: Application) {

    abstract fun trackInstall(result: GooglePlayReferrerResult)

    open fun parseReferrer(referrerUrl: String?): GooglePlayReferrerResult {
        if (referrerUrl.isNullOrBlank()) return GooglePlayReferrerResult.NoReferrer
        // The referrer arrives as a bare query string, so a leading ? lets Uri read it as one:
        // utm_source=a&utm_content=b yields utmSource a, utmContent b, and null for the two absent
        // keys.
        val uri = Uri.parse("?$referrerUrl")
        return GooglePlayReferrerResult.WithReferrer(
            referrer = referrerUrl,
            utmFields = GooglePlayReferrerResult.UtmFields(
                utmSource = uri.getQueryParameter("utm_source"),
                utmCampaign = uri.getQueryParameter("utm_campaign"),
                utmMedium = uri.getQueryParameter("utm_medium"),
                utmContent = uri.getQueryParameter("utm_content"),
            ),
        )
    }

    suspend fun fetchReferrer(): GooglePlayReferrerResult {
        val result = try {
            parseReferrer(readReferrer())
        } catch (e: Exception) {
            GooglePlayReferrerResult.Error(e)
        }
        // Runs outside the try, so an exception thrown by trackInstall reaches the caller instead
        // of becoming Error.
        trackInstall(result)
        return result
    }

    private suspend fun readReferrer(): String? = suspendCancellableCoroutine { continuation ->
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Reading the details can throw, so it is caught and the connection ended
                        // before the coroutine resumes with the value or the exception.
                        val referrer = runCatching { client.installReferrer.installReferrer }
                        client.endConnection()
                        referrer.fold(continuation::resume, continuation::resumeWithException)
                    }
                    // An unsupported Play Store gives null, which parseReferrer turns into
                    // NoReferrer rather than Error.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        client.endConnection()
                        continuation.resume(null)
                    }
                    else -> {
                        client.endConnection()
                        continuation.resumeWithException(
                            IllegalStateException("Install referrer is not available: $responseCode")
                        )
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() = Unit
        })
    }
}
