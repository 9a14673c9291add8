/*
 * Holds the analytics service and the LaunchDarkly client as one immutable pair, so both can be
 * handed around as a single value.
 */
package com.privovik.squire.data.features.launchdarkly;

import com.privovik.common.analytics.AnalyticsAggregatorService;
import com.launchdarkly.sdk.android.LDClient;

public final class LaunchDarklyDependencies {

  public final AnalyticsAggregatorService analyticsService;
  public final LDClient launchDarklyClient;

  public LaunchDarklyDependencies(AnalyticsAggregatorService analyticsService, LDClient launchDarklyClient) {
    this.analyticsService = analyticsService;
    this.launchDarklyClient = launchDarklyClient;
  }
}
