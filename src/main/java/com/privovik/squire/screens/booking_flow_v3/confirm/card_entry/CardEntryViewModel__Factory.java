/*
 * Builds CardEntryViewModel for Toothpick from a SavedStateHandle and CardEntry.Deps, both
 * resolved from the requesting scope. Since getTargetScope returns that scope and each annotation
 * flag is false, the view model is created unscoped, with no singleton or releasable marking.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for CardEntryViewModel.
 */
public final class CardEntryViewModel__Factory implements Factory<CardEntryViewModel> {

  @Override
  public CardEntryViewModel createInstance(Scope scope) {
    // Resolution happens in the caller's scope, so CardEntry.Deps must be bound there or in a
    // parent.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle saved = targetScope.getInstance(SavedStateHandle.class);
    CardEntry.Deps deps = targetScope.getInstance(CardEntry.Deps.class);
    return new CardEntryViewModel(saved, deps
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
