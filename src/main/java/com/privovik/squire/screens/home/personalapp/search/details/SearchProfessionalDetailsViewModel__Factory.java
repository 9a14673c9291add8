/*
 * Toothpick factory producing a SearchProfessionalDetailsViewModel from the SavedStateHandle and
 * SearchProfessionalDetails.Deps bound in the given scope.
 */
package com.privovik.squire.screens.home.personalapp.search.details;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchProfessionalDetailsViewModel__Factory implements Factory<SearchProfessionalDetailsViewModel> {
  @Override
  public SearchProfessionalDetailsViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope it receives, so both lookups start from the caller's scope.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle param1 = targetScope.getInstance(SavedStateHandle.class);
    SearchProfessionalDetails.Deps param2 = targetScope.getInstance(SearchProfessionalDetails.Deps.class);
    return new SearchProfessionalDetailsViewModel(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, telling Toothpick the class has no scope, singleton or releasable
   * annotation.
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
