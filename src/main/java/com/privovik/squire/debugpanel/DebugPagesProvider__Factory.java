/*
 * Lets Toothpick construct the debug panel's page provider by pulling each dependency out of the
 * requesting scope, from remote config and environment to auth and several caches, and passing
 * them positionally. getTargetScope leaves the scope unchanged, so all lookups resolve against the
 * scope the request came from or its ancestors.
 */
package com.privovik.squire.debugpanel;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds DebugPagesProvider from its twelve scope lookups, in the constructor's order. No
 * annotation flag is set, so every request creates a new provider.
 */
public final class DebugPagesProvider__Factory implements Factory<DebugPagesProvider> {
  @Override
  public DebugPagesProvider createInstance(Scope scope) {
    // Has no effect here because getTargetScope returns its argument, but it routes the lookups
    // through whatever scope that method picks.
    scope = getTargetScope(scope);
    // Arguments are positional, so this order must match the DebugPagesProvider constructor; a
    // parameter added there needs a lookup at the same place here. SharedPreferences is requested
    // by class alone, so it resolves to the scope's unnamed binding.
    return new DebugPagesProvider(
        scope.getInstance(com.privovik.common.remoteconfig.OverridableConfigProvider.class),
        scope.getInstance(com.privovik.squire.utils.AppRestarter.class),
        scope.getInstance(com.privovik.common.data.environment.EnvironmentProvider.class),
        scope.getInstance(com.privovik.squire.screens.review.data.InAppReviewStore.class),
        scope.getInstance(com.privovik.squire.data.features.search.storage.RecentSearchesCache.class),
        scope.getInstance(com.privovik.squire.data.features.customers.CurrentCustomerV3Repository.class),
        scope.getInstance(com.privovik.splash.forceupdate.ForceUpdateStorage.class),
        scope.getInstance(android.content.SharedPreferences.class),
        scope.getInstance(com.privovik.squire.data.auth.AuthManager.class),
        scope.getInstance(com.privovik.surveys.manager.cache.SurveysCache.class),
        scope.getInstance(com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache.class),
        scope.getInstance(com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorage.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags mirror annotations on DebugPagesProvider; with all of them false, Toothpick
   * has no scope to tie the provider to and nothing to release.
   */
  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
