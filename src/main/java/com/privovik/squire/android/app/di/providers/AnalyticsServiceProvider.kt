/*
 * Exposes the injected AnalyticsAggregatorService under the AnalyticsService type by returning the
 * aggregator itself rather than a separate service.
 */
package com.privovik.squire.android.app.di.providers

import com.privovik.common.analytics.AnalyticsAggregatorService
import com.privovik.common.analytics.AnalyticsService
import javax.inject.Inject
import javax.inject.Provider

class AnalyticsServiceProvider @Inject constructor(private val analyticsAggregatorService: AnalyticsAggregatorService) : Provider<AnalyticsService> {

    override fun get(): AnalyticsService = analyticsAggregatorService
}
