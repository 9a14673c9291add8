package com.privovik.common.analytics

/**
 * Where the app reports what the user does: screens, events and who the user is.
 */
interface AnalyticsService {
    fun trackScreenView(screenName: String, params: Map<String, Any?>)

    fun trackEvent(eventName: String, params: Map<String, Any?>)

    fun setUserId(userId: String)

    fun setUserProperties(properties: Map<String, String?>)

    fun setFeatureFlags(flags: Map<String, Any?>)

    /** Forgets the user, on sign-out. */
    fun reset()
}
