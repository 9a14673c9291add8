/*
 * Creates PopUpMessagesHeadlessViewModel objects for Toothpick, pulling a SavedStateHandle and
 * PopUpMessagesHeadless.Deps from the scope passed to createInstance. Every annotation flag is
 * false, so no instance is cached and a new one is returned each call.
 */
package com.privovik.pop_up_messages;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link PopUpMessagesHeadlessViewModel} instances.
 */
public final class PopUpMessagesHeadlessViewModel__Factory implements Factory<PopUpMessagesHeadlessViewModel> {

  private static final boolean isSingleton = false;

  private static final boolean hasScopeAnnotation = false;

  private static final boolean hasProvidesSingletonAnnotation = false;

  private static final boolean hasProvidesReleasableAnnotation = false;

  private static final boolean hasReleasableAnnotation = false;

  @SuppressWarnings("unchecked")
  @Override
  public PopUpMessagesHeadlessViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so lookups run in the caller's scope; a missing binding
    // there makes getInstance fail and no view model is built.
    Scope targetScope = getTargetScope(scope);
    // The SavedStateHandle instance comes first, then PopUpMessagesHeadless.Deps, matching the constructor.
    PopUpMessagesHeadlessViewModel instance = new PopUpMessagesHeadlessViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(PopUpMessagesHeadless.Deps.class));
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
   * Returning the given scope means creation is not redirected to a parent scope.
   */
  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }
}
