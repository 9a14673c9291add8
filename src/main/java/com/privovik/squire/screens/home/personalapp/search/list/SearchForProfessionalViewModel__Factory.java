/*
 * Toothpick factory for SearchForProfessionalViewModel that pulls a SavedStateHandle and a
 * SearchForProfessional.Deps from the scope and passes them, in that order, to the constructor.
 */
package com.privovik.squire.screens.home.personalapp.search.list;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchForProfessionalViewModel__Factory implements Factory<SearchForProfessionalViewModel> {
  @Override
  public SearchForProfessionalViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle param1 = targetScope.getInstance(SavedStateHandle.class);
    SearchForProfessional.Deps param2 = targetScope.getInstance(SearchForProfessional.Deps.class);
    return new SearchForProfessionalViewModel(param1, param2);
  }

  /**
   * Returning the received scope means the view model's dependencies are looked up from whichever
   * scope the caller opened it in.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These false flags describe a class with no scope or singleton annotation.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
