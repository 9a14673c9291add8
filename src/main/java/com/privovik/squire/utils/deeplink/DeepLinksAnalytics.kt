/*
 * Maps each DeepLinkResult to analytics. Appointment and reservation-code links become a tracked
 * event through the injected AnalyticsService, and every other outcome is only written to the
 * Timber log. The class holds no state of its own, so each call stands alone and calls can come in
 * any order.
 */
package com.privovik.squire.utils.deeplink

import com.privovik.common.analytics.AnalyticsService


import javax.inject.Inject
import timber.log.Timber

class DeepLinksAnalytics @Inject constructor(
    private val analyticsService: AnalyticsService,
) {
    fun logDeepLinkOpened(deepLinkResult: DeepLinkResult) {
        // Only Appointment and ReservationCode send a "Deeplink Opened" event. ReservationCode
        // always reports "appointment-confirmation" as its link. Every other case goes to Timber
        // instead.
        when (deepLinkResult) {
            is DeepLinkResult.Appointment -> {
                // Each null field is sent as an empty string, so the event always has all five
                // keys. For example, Appointment("42", linkType = null, utmSource = "sms") sends
                // link = "" and utm_source = "sms", with the other UTM values empty.
                analyticsService.trackEvent(
                    "Deeplink Opened",
                    mapOf(
                        "link" to (deepLinkResult.linkType ?: ""),
                        "utm_source" to (deepLinkResult.utmSource ?: ""),
                        "utm_medium" to (deepLinkResult.utmMedium ?: ""),
                        "utm_campaign" to (deepLinkResult.utmCampaign ?: ""),
                        "utm_content" to (deepLinkResult.utmContent ?: ""),
                    ),
                )
            }

            is DeepLinkResult.ReservationCode -> analyticsService.trackEvent(
                "Deeplink Opened",
                mapOf("link" to "appointment-confirmation"),
            )

            is DeepLinkResult.ShortLink -> Timber.w("We don't log unexpected Short Links. ${deepLinkResult.link}}")
            is DeepLinkResult.MalformedDeepLink -> Timber.w("We don't log MalformedDeepLink. ${deepLinkResult.link}}")
            is DeepLinkResult.UnknownDeepLink -> Timber.w("We don't log UnknownDeepLink. ${deepLinkResult.link}}")
            is DeepLinkResult.NoDeepLink -> Timber.d("We don't log NoDeepLink cause it's regular app open")
        }
    }
}
