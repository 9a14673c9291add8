/*
 * Builds a BookingChooseTimeFlowViewModel for Toothpick. createInstance takes a SavedStateHandle
 * and the flow's Deps from the given scope and passes them to the constructor. getTargetScope
 * returns the caller's scope unchanged, and every annotation query returns false, so the binding
 * is neither scoped, singleton nor releasable.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for BookingChooseTimeFlowViewModel.
 */
public final class BookingChooseTimeFlowViewModel__Factory implements Factory<BookingChooseTimeFlowViewModel> {

  @Override
  public BookingChooseTimeFlowViewModel createInstance(Scope scope) {
    // Both getInstance calls must be able to resolve their type from this scope or its ancestors.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle saved = targetScope.getInstance(SavedStateHandle.class);
    BookingChooseTimeFlow.Deps deps = targetScope.getInstance(BookingChooseTimeFlow.Deps.class);
    return new BookingChooseTimeFlowViewModel(saved, deps
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
