/*
 * Sends the named event to the app-wide analytics service with an empty property map.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.squire.android.app.SquireApp

internal suspend fun trackAnalyticsEvent(eventName: String) {
    val analyticsService = SquireApp.analyticsService()

    analyticsService.trackEvent(eventName, emptyMap())
}
