/*
 * Extends the shared Play referrer service with two rules. Parsing turns a referrer that lacks utm
 * content into an Error result. Install tracking sends an analytics event at most once per
 * stored-preferences lifetime, guarded by a boolean flag.
 */
package com.privovik.squire.data

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import com.privovik.common.analytics.AnalyticsService
import com.privovik.features.referrer.GooglePlayReferrerResult
import com.privovik.features.referrer.GooglePlayReferrerService
import javax.inject.Inject

class FlagshipGooglePlayReferrerService @Inject constructor(
	context: Application,
	private val analyticsService: AnalyticsService,
	private val sharedPreferences: SharedPreferences,
) : GooglePlayReferrerService(context) {

	override fun parseReferrer(referrerUrl: String?): GooglePlayReferrerResult {
		// A var, because a WithReferrer result may be replaced below.
		var parsed = super.parseReferrer(referrerUrl)
		when (parsed) {
			is GooglePlayReferrerResult.WithReferrer -> {
				// A referrer without utm content carries no confirmation code
				if (parsed.utmFields.utmContent == null) {
					val error = RuntimeException("Can't extract confirmation code from referrer url: ${parsed.referrer}")
					// The Error wraps a RuntimeException that includes the raw referrer, so the
					// failure can be diagnosed.
					parsed = GooglePlayReferrerResult.Error(error)
				}
			}
			is GooglePlayReferrerResult.NoReferrer,
			is GooglePlayReferrerResult.Error -> {
			}
		}
		return parsed
	}

	override fun trackInstall(result: GooglePlayReferrerResult) {
		// The flag persists in SharedPreferences, so the event is not sent again after a restart.
		val key = "squireapp_install_tracked"
		if (!sharedPreferences.getBoolean(key, false)) {
			// A NoReferrer or Error result leaves withReferrer null, so every parameter value
			// falls back to an empty string.
			val withReferrer = result as? GooglePlayReferrerResult.WithReferrer
			val rawReferrer = withReferrer?.referrer
			val utmFields = withReferrer?.utmFields
			val params = mapOf(
				"referrer" to (rawReferrer ?: ""),
				"utm_source" to (utmFields?.utmSource ?: ""),
				"utm_campaign" to (utmFields?.utmCampaign ?: ""),
				"utmMedium" to (utmFields?.utmMedium ?: ""),
				"utmContent" to (utmFields?.utmContent ?: "")
			)
			analyticsService.trackEvent("Squire App Install", params)
		}
		// The flag is written after every call, whether or not the event was just sent.
		sharedPreferences.edit {
			putBoolean(key, true)
		}
	}
}
