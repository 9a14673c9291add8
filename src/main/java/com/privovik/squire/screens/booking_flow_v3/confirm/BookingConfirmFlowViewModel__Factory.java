/*
 * Supplies BookingConfirmFlowViewModel to Toothpick. createInstance resolves a SavedStateHandle
 * and BookingConfirmFlow.Deps from the scope it is given and constructs the view model from them.
 * The target scope is that same scope, and every annotation check returns false, so no scoping,
 * singleton or releasable behaviour applies.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for BookingConfirmFlowViewModel.
 */
public final class BookingConfirmFlowViewModel__Factory implements Factory<BookingConfirmFlowViewModel> {

  @Override
  public BookingConfirmFlowViewModel createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so resolution starts there and searches no
    // narrower or wider scope first.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle saved = targetScope.getInstance(SavedStateHandle.class);
    BookingConfirmFlow.Deps deps = targetScope.getInstance(BookingConfirmFlow.Deps.class);
    return new BookingConfirmFlowViewModel(saved, deps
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
