/*
 * Toothpick factory that assembles a FlagshipSplashController. createInstance looks up a named
 * Router and eight type-keyed dependencies in the given scope, then passes them in fetch order to
 * the controller's constructor. The lookups are the same set as in the branded and personal splash
 * factories, so a scope that can build one of these controllers also holds what the others ask
 * for.
 */
package com.privovik.squire.screens.splash.flagship;

import com.github.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class FlagshipSplashController__Factory implements Factory<com.privovik.squire.screens.splash.flagship.FlagshipSplashController> {
  @SuppressWarnings("unchecked")
  @Override
  public com.privovik.squire.screens.splash.flagship.FlagshipSplashController createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved by the name "com.privovik.squire.utils.mvu.FlowNavigation", so only a Router bound
    // under that name qualifies.
    Router param1 = targetScope.getInstance(Router.class, "com.privovik.squire.utils.mvu.FlowNavigation");
    com.privovik.common.remoteconfig.ConfigProvider param2 = targetScope.getInstance(com.privovik.common.remoteconfig.ConfigProvider.class);
    com.privovik.splash.forceupdate.ForceUpdateApi param3 = targetScope.getInstance(com.privovik.splash.forceupdate.ForceUpdateApi.class);
    com.privovik.splash.forceupdate.ForceUpdateStorage param4 = targetScope.getInstance(com.privovik.splash.forceupdate.ForceUpdateStorage.class);
    com.privovik.squire.data.network.error.ErrorDelegate param5 = targetScope.getInstance(com.privovik.squire.data.network.error.ErrorDelegate.class);
    com.privovik.squire.screens.splash.SplashInputs param6 = targetScope.getInstance(com.privovik.squire.screens.splash.SplashInputs.class);
    com.privovik.squire.screens.splash.SplashOutputs param7 = targetScope.getInstance(com.privovik.squire.screens.splash.SplashOutputs.class);
    com.privovik.common.AppVersion param8 = targetScope.getInstance(com.privovik.common.AppVersion.class);
    com.privovik.common.remoteconfig.InitializableRemoteConfig param9 = targetScope.getInstance(com.privovik.common.remoteconfig.InitializableRemoteConfig.class);
    // The constructor takes the values by position, so its parameter order must stay in step with
    // param1 to param9.
    return new com.privovik.squire.screens.splash.flagship.FlagshipSplashController(param1, param2, param3, param4, param5, param6, param7, param8, param9);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // This and the other four flag methods all return false, so the factory declares no scope,
    // singleton or releasable annotation.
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
