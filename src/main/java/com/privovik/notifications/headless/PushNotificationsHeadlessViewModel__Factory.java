/*
 * Builds a new PushNotificationsHeadlessViewModel each time Toothpick asks, taking its saved-state
 * handle and dependencies from the requesting scope. All five annotation flags are false, so the
 * instance is neither cached as a singleton nor bound to a particular scope, and getTargetScope
 * simply returns the scope it is given.
 */
package com.privovik.notifications.headless;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link com.privovik.notifications.headless.PushNotificationsHeadlessViewModel}
 * instances.
 */
public final class PushNotificationsHeadlessViewModel__Factory implements Factory<com.privovik.notifications.headless.PushNotificationsHeadlessViewModel> {

  /**
   * Reported through hasSingletonAnnotation; false means each createInstance call yields a
   * separate view model.
   */
  private static final boolean isSingleton = false;

  private static final boolean hasScopeAnnotation = false;

  private static final boolean hasProvidesSingletonAnnotation = false;

  private static final boolean hasProvidesReleasableAnnotation = false;

  private static final boolean hasReleasableAnnotation = false;

  @SuppressWarnings("unchecked")
  @Override
  public com.privovik.notifications.headless.PushNotificationsHeadlessViewModel createInstance(Scope scope) {
    // Resolves to the same scope passed in, so both lookups use the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // Arguments follow the constructor order: the SavedStateHandle instance first, then
    // PushNotificationsHeadless.Deps.
    com.privovik.notifications.headless.PushNotificationsHeadlessViewModel instance = new com.privovik.notifications.headless.PushNotificationsHeadlessViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(PushNotificationsHeadless.Deps.class));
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

  @Override
  public boolean hasSingletonAnnotation() {
    return isSingleton;
  }

  /**
   * Returning currentScope unchanged means no ancestor scope is chosen for creating the instance.
   */
  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }
}
