/*
 * Supplies Toothpick with a new SplashViewModel on every request, built from a SavedStateHandle
 * and Splash.Deps found in the requesting scope. Its flags report no scope, singleton or
 * releasable annotation, so nothing is cached.
 */
package com.privovik.splash;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link com.privovik.splash.SplashViewModel} instances.
 */
public final class SplashViewModel__Factory implements Factory<com.privovik.splash.SplashViewModel> {

  private static final boolean isSingleton = false;

  /**
   * False here, together with getTargetScope returning its input, means the view model is not tied
   * to a specific scope.
   */
  private static final boolean hasScopeAnnotation = false;

  private static final boolean hasProvidesSingletonAnnotation = false;

  private static final boolean hasProvidesReleasableAnnotation = false;

  private static final boolean hasReleasableAnnotation = false;

  @SuppressWarnings("unchecked")
  @Override
  public com.privovik.splash.SplashViewModel createInstance(Scope scope) {
    // Same as scope, since getTargetScope does not change it.
    Scope targetScope = getTargetScope(scope);
    // Constructor takes the SavedStateHandle instance, then Splash.Deps; both are looked up in that scope.
    com.privovik.splash.SplashViewModel instance = new com.privovik.splash.SplashViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(Splash.Deps.class));
    return instance;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return hasScopeAnnotation;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return hasProvidesSingletonAnnotation;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return hasProvidesReleasableAnnotation;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return hasReleasableAnnotation;
  }

  /**
   * Backed by isSingleton, which is false, so Toothpick does not reuse a created instance.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return isSingleton;
  }

  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }
}
