/*
 * Assembles an InAppReviewHelper for Toothpick by resolving eleven collaborators from the supplied
 * scope. These include an activity watcher, an auth manager, a Play ReviewManager, remote config,
 * a named Router, the Application, a review store, an email creator, a customer repository, review
 * inputs and analytics. They reach the constructor in the order they are fetched, param0 through
 * param10, so reordering the constructor parameters needs matching changes here. Each call makes a
 * new helper.
 */
package com.privovik.squire.screens.review.data;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class InAppReviewHelper__Factory implements Factory<InAppReviewHelper> {

  @Override
  public InAppReviewHelper createInstance(Scope scope) {
    scope = getTargetScope(scope);
    com.privovik.common.activity.CurrentActivityWatcher param0 = scope.getInstance(com.privovik.common.activity.CurrentActivityWatcher.class);
    com.privovik.squire.data.auth.AuthManager param1 = scope.getInstance(com.privovik.squire.data.auth.AuthManager.class);
    // ReviewManager comes from the Google Play in-app review library and, like every lookup here
    // except the Router, is resolved by type alone.
    com.google.android.play.core.review.ReviewManager param2 = scope.getInstance(com.google.android.play.core.review.ReviewManager.class);
    com.privovik.common.remoteconfig.ConfigProvider param3 = scope.getInstance(com.privovik.common.remoteconfig.ConfigProvider.class);
    // This lookup uses the name "com.privovik.squire.utils.mvu.FlowNavigation", the same named
    // binding that FlagshipPermissionRequestLauncher__Factory requests.
    com.github.terrakok.cicerone.Router param4 = scope.getInstance(com.github.terrakok.cicerone.Router.class, "com.privovik.squire.utils.mvu.FlowNavigation");
    // The Application is taken from the scope as its own binding, separate from the activity
    // watcher passed as param0.
    android.app.Application param5 = scope.getInstance(android.app.Application.class);
    com.privovik.squire.screens.review.data.InAppReviewStore param6 = scope.getInstance(com.privovik.squire.screens.review.data.InAppReviewStore.class);
    com.privovik.common.external.EmailCreator param7 = scope.getInstance(com.privovik.common.external.EmailCreator.class);
    com.privovik.squire.data.features.customers.CurrentCustomerV3Repository param8 = scope.getInstance(com.privovik.squire.data.features.customers.CurrentCustomerV3Repository.class);
    com.privovik.squire.screens.review.InAppReviewHeadless.Inputs param9 = scope.getInstance(com.privovik.squire.screens.review.InAppReviewHeadless.Inputs.class);
    com.privovik.common.analytics.AnalyticsService param10 = scope.getInstance(com.privovik.common.analytics.AnalyticsService.class);

    return new InAppReviewHelper(
      param0,
        param1,
        param2,
        param3,
        param4,
        param5,
        param6,
        param7,
        param8,
        param9,
        param10
        );
  }

  // The scope is returned unchanged and all five flags below are false, so Toothpick neither
  // scopes the helper nor caches it as a singleton.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
}
