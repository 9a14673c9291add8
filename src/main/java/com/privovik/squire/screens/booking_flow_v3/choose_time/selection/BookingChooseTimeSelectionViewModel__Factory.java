/*
 * Creates BookingChooseTimeSelectionViewModel instances for Toothpick. It resolves a
 * SavedStateHandle and the selection screen's Deps from the requesting scope and hands both to the
 * constructor. Because the target scope is the requesting scope and all annotation flags are
 * false, the view model is bound unscoped, with no singleton or releasable handling.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for BookingChooseTimeSelectionViewModel.
 */
public final class BookingChooseTimeSelectionViewModel__Factory implements Factory<BookingChooseTimeSelectionViewModel> {

  @Override
  public BookingChooseTimeSelectionViewModel createInstance(Scope scope) {
    // Both lookups run against the scope passed in. Neither dependency is cached by this factory.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle saved = targetScope.getInstance(SavedStateHandle.class);
    BookingChooseTimeSelection.Deps deps = targetScope.getInstance(BookingChooseTimeSelection.Deps.class);
    return new BookingChooseTimeSelectionViewModel(saved, deps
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
