package com.privovik.common.analytics.implementations

import com.privovik.common.analytics.AnalyticsService
import javax.inject.Inject

/**
 * Analytics through Firebase. Firebase Analytics is not served here (stand-in in stubs/), so the
 * calls reach nothing.
 */
class FirebaseAnalytics @Inject constructor() : AnalyticsService {
    override fun trackScreenView(screenName: String, params: Map<String, Any?>) = Unit

    override fun trackEvent(eventName: String, params: Map<String, Any?>) = Unit

    override fun setUserId(userId: String) = Unit

    override fun setUserProperties(properties: Map<String, String?>) = Unit

    override fun setFeatureFlags(flags: Map<String, Any?>) = Unit

    override fun reset() = Unit
}
