/*
 * Sends calls out in list order. Tracking, user properties and feature flags go to the analytics
 * services only; user ids go to both the analytics services and the identifiers; custom attributes
 * go to the personal-data services only.
 */
package com.privovik.common.analytics

/**
 * Hands every call on to each of its services; reset also clears the user on the identifiers.
 */
class AnalyticsAggregator(
    private val analyticsServices: List<AnalyticsService>,
    private val identifiers: List<UserIdentifier>,
    private val piiServices: List<PIIService>,
) : AnalyticsAggregatorService {

    override fun trackScreenView(screenName: String, params: Map<String, Any?>) =
        analyticsServices.forEach { it.trackScreenView(screenName, params) }

    override fun trackEvent(eventName: String, params: Map<String, Any?>) =
        analyticsServices.forEach { it.trackEvent(eventName, params) }

    override fun setUserId(userId: String) {
        analyticsServices.forEach { it.setUserId(userId) }
        // The identifiers run after the analytics services, so an exception from one of those
        // services skips them.
        identifiers.forEach { it.setUserId(userId) }
    }

    override fun setUserProperties(properties: Map<String, String?>) =
        analyticsServices.forEach { it.setUserProperties(properties) }

    override fun setFeatureFlags(flags: Map<String, Any?>) =
        analyticsServices.forEach { it.setFeatureFlags(flags) }

    override fun reset() {
        analyticsServices.forEach { it.reset() }
        // The identifiers take a nullable id, so null is how they forget the user;
        // AnalyticsService.setUserId does not accept null.
        identifiers.forEach { it.setUserId(null) }
    }

    /**
     * Only the piiServices list sees these attributes, even when an analytics service in the first
     * list also implements PIIService.
     */
    override fun setCustomAttributes(attributes: Map<String, String?>) =
        piiServices.forEach { it.setCustomAttributes(attributes) }
}
