/*
 * Exposes the injected AnalyticsAggregatorService under the PIIService type, so PII calls go to
 * the aggregator and from there to its PII services.
 */
package com.privovik.squire.android.app.di.providers

import com.privovik.common.analytics.AnalyticsAggregatorService
import com.privovik.common.analytics.PIIService
import javax.inject.Inject
import javax.inject.Provider

class PIIServiceProvider @Inject constructor(private val analyticsAggregatorService: AnalyticsAggregatorService) : Provider<PIIService> {

    override fun get(): PIIService = analyticsAggregatorService
}
