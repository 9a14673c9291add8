/*
 * Builds a LaunchDarklyIdentifiableService for Toothpick by pulling each of its seven constructor
 * arguments out of the scope it is asked to create in. Because getTargetScope hands back the given
 * scope unchanged, every dependency is resolved in the caller's scope rather than in a fixed one.
 * Each createInstance call constructs a new object, and the five annotation flags all return
 * false.
 */
package com.privovik.squire.data.features.launchdarkly;

import toothpick.Factory;
import toothpick.Scope;

public final class LaunchDarklyIdentifiableService__Factory implements Factory<LaunchDarklyIdentifiableService> {
  @Override
  @SuppressWarnings("unchecked")
  public LaunchDarklyIdentifiableService createInstance(Scope scope) {
    // The lookups run in argument order before the constructor is called, so any lookup that
    // throws stops construction.
    final com.privovik.squire.data.features.launchdarkly.LaunchDarklyIdentifiableService target = new com.privovik.squire.data.features.launchdarkly.LaunchDarklyIdentifiableService(
        getTargetScope(scope).getInstance(com.launchdarkly.sdk.android.LDClient.class),
        getTargetScope(scope).getInstance(com.privovik.squire.data.features.customers.CurrentCustomerV3Repository.class),
        getTargetScope(scope).getInstance(com.privovik.squire.android.app.BrandInfoProvider.class),
        getTargetScope(scope).getInstance(kotlinx.coroutines.CoroutineScope.class),
        getTargetScope(scope).getInstance(com.privovik.squire.data.features.launchdarkly.BookingLaunchDarklyContextInfoFlow.class),
        getTargetScope(scope).getInstance(com.privovik.squire.data.features.fullstory.FullStoryManager.class),
        getTargetScope(scope).getInstance(com.privovik.common.analytics.AnalyticsAggregatorService.class));
    return target;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument itself means no parent or named scope is searched instead.
    return scope;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
