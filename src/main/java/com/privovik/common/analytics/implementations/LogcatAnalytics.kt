/*
 * Turns each analytics call into one debug line, made of a short label, the name or id, and the
 * map's toString.
 */
package com.privovik.common.analytics.implementations

import com.privovik.common.analytics.AnalyticsService
import javax.inject.Inject
import timber.log.Timber

/** Writes every analytics call to the log, for debug builds. */
class LogcatAnalytics @Inject constructor() : AnalyticsService {
    /**
     * Params print in Kotlin's map form; screen Home with one entry a=1 logs as screen Home {a=1}.
     */
    override fun trackScreenView(screenName: String, params: Map<String, Any?>) = log("screen $screenName $params")

    override fun trackEvent(eventName: String, params: Map<String, Any?>) = log("event $eventName $params")

    override fun setUserId(userId: String) = log("user id $userId")

    override fun setUserProperties(properties: Map<String, String?>) = log("user properties $properties")

    override fun setFeatureFlags(flags: Map<String, Any?>) = log("feature flags $flags")

    override fun reset() = log("reset")

    private fun log(message: String) {
        // A Timber tag applies only to the next log call, so it is set again before every message.
        Timber.tag("Analytics").d(message)
    }
}
