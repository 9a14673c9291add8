/*
 * Builds the AnalyticsAggregatorService handed out by dependency injection. It picks which
 * analytics loggers, PII services and identifiers the aggregator wraps, based on build flags and
 * the current environment. Each get() call fills new lists and returns a new AnalyticsAggregator.
 */
package com.privovik.squire.android.app.di.providers

import com.privovik.common.analytics.AnalyticsAggregator
import com.privovik.common.analytics.AnalyticsAggregatorService
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.analytics.PIIService
import com.privovik.common.analytics.implementations.CrashlyticsIdentifier
import com.privovik.common.analytics.implementations.DatadogIdentifier
import com.privovik.common.analytics.implementations.FirebaseAnalytics
import com.privovik.common.analytics.implementations.FullstoryAnalytics
import com.privovik.common.analytics.implementations.LogcatAnalytics
import com.privovik.common.data.environment.Environment
import com.privovik.common.firebase.FirebaseServicesHolder
import com.privovik.squire.BuildConfig
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Provider

class AnalyticsAggregatorServiceProvider @Inject constructor(
    private val firebaseServicesHolder: FirebaseServicesHolder,
    private val environment: Environment,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val logcatAnalytics: LogcatAnalytics,
    private val fullstoryAnalytics: FullstoryAnalytics
) : Provider<AnalyticsAggregatorService> {

    override fun get(): AnalyticsAggregatorService {
        val analyticsLoggers = mutableListOf<AnalyticsService>()
        val piiServices = mutableListOf<PIIService>()

        // The logcat logger is included only when SHOW_LOGS is set, independently of the
        // environment.
        if (BuildConfig.SHOW_LOGS) {
            Timber.d("Debug Analytics logger is: on because it's a non-release build")
            analyticsLoggers.add(logcatAnalytics)
        }

        // Both conditions must hold. A non-production environment sends nothing to Firebase or
        // Fullstory even when crash tools are enabled, so the logger list stays empty unless
        // SHOW_LOGS is on.
        if (BuildConfig.ENABLE_CRASH_ANALYTIC_TOOLS && environment is Environment.Production) {
            analyticsLoggers.add(firebaseAnalytics)
            analyticsLoggers.add(fullstoryAnalytics)

            // Fullstory is registered in two roles, as an analytics logger and as a PII service,
            // so the aggregator reaches it through both.
            piiServices.add(fullstoryAnalytics)
        }

        // Identifiers are added whatever the flags or environment, so Crashlytics and Datadog
        // identifiers are present even when no logger is.
        val identifiers = mutableListOf(
            CrashlyticsIdentifier(firebaseServicesHolder.crashlytics.value),
            DatadogIdentifier()
        )

        return AnalyticsAggregator(
            analyticsLoggers,
            identifiers,
            piiServices
        )
    }
}
