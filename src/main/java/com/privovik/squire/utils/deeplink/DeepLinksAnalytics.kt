package com.privovik.squire.utils.deeplink

import com.privovik.common.analytics.AnalyticsService

import d10.e_2

import javax.inject.Inject

class DeepLinksAnalytics @Inject constructor(
    private val analyticsService: AnalyticsService,
) {
    fun logDeepLinkOpened(deepLinkResult: DeepLinkResult) {
        // Only Appointment and ReservationCode send a "Deeplink Opened" event. ReservationCode
        // always reports "appointment-confirmation" as its link. Every other case goes to e_2.a
        // instead.
        when (deepLinkResult) {
            is DeepLinkResult.Appointment -> {
                // Null fields are sent as empty strings, so this event always carries all five
                // keys.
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

            is DeepLinkResult.ShortLink -> e_2.a.o("We don't log unexpected Short Links. ${deepLinkResult.link}}")
            is DeepLinkResult.MalformedDeepLink -> e_2.a.o("We don't log MalformedDeepLink. ${deepLinkResult.link}}")
            is DeepLinkResult.UnknownDeepLink -> e_2.a.o("We don't log UnknownDeepLink. ${deepLinkResult.link}}")
            is DeepLinkResult.NoDeepLink -> e_2.a.c("We don't log NoDeepLink cause it's regular app open")
        }
    }
}
