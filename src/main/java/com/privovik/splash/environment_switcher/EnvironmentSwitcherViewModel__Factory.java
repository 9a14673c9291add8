/*
 * Produces EnvironmentSwitcherViewModel instances for Toothpick from the SavedStateHandle and
 * EnvironmentSwitcher.Deps bound in the current scope. With every annotation flag false and
 * getTargetScope returning its argument, each createInstance call builds a fresh view model in the
 * caller's scope.
 */
package com.privovik.splash.environment_switcher;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link EnvironmentSwitcherViewModel} instances.
 */
public final class EnvironmentSwitcherViewModel__Factory implements Factory<EnvironmentSwitcherViewModel> {

  /**
   * Returned by hasSingletonAnnotation; false keeps instances from being shared between requests.
   */
  private static final boolean isSingleton = false;

  private static final boolean hasScopeAnnotation = false;

  private static final boolean hasProvidesSingletonAnnotation = false;

  private static final boolean hasProvidesReleasableAnnotation = false;

  private static final boolean hasReleasableAnnotation = false;

  @SuppressWarnings("unchecked")
  @Override
  public EnvironmentSwitcherViewModel createInstance(Scope scope) {
    // Lookups happen in this scope; if either dependency is unbound, getInstance fails before the
    // constructor runs.
    Scope targetScope = getTargetScope(scope);
    // The SavedStateHandle instance is the first argument and EnvironmentSwitcher.Deps the second, as the
    // constructor expects.
    EnvironmentSwitcherViewModel instance = new EnvironmentSwitcherViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(EnvironmentSwitcher.Deps.class));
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
   * No parent scope is selected; the instance belongs to whatever scope asked for it.
   */
  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }
}
