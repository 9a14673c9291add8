package com.privovik.squire.data.features.launchdarkly;

import com.privovik.common.analytics.AnalyticsAggregatorService;
import com.launchdarkly.sdk.android.i0_2;

/**
 * Pairs the analytics service with the client. Both fields are final and set only in the
 * constructor.
 */
public final class LaunchDarklyDependencies {

  public final AnalyticsAggregatorService analyticsService;
  public final i0_2 launchDarklyClient;

  public LaunchDarklyDependencies(AnalyticsAggregatorService analyticsService, i0_2 launchDarklyClient) {
    this.analyticsService = analyticsService;
    this.launchDarklyClient = launchDarklyClient;
  }
}
