package com.privovik.common.analytics

/** All analytics, personal-data and identifying services behind one service. */
interface AnalyticsAggregatorService : AnalyticsService, PIIService
