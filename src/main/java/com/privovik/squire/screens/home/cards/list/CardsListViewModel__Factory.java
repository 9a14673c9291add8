/*
 * Builds a CardsListViewModel for Toothpick: createInstance resolves the target scope through
 * getTargetScope, which hands back the given scope unchanged. It then pulls a SavedStateHandle and
 * a CardsList.Deps from that scope and passes both to the constructor. All five annotation queries
 * return false, so the factory declares no scope, singleton or releasable annotation.
 */
package com.privovik.squire.screens.home.cards.list;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class CardsListViewModel__Factory implements Factory<CardsListViewModel> {
  @Override public CardsListViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    CardsList.Deps deps = targetScope.getInstance(CardsList.Deps.class);
    return new CardsListViewModel(savedStateHandle, deps);
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
