/*
 * Constructs EditYourInfoViewModel for Toothpick. createInstance fetches a SavedStateHandle and
 * EditYourInfo.Deps from the supplied scope and passes them to the view model's constructor.
 * getTargetScope hands back that scope unchanged, and the annotation methods all answer false,
 * leaving the binding unscoped and not releasable.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for EditYourInfoViewModel.
 */
public final class EditYourInfoViewModel__Factory implements Factory<EditYourInfoViewModel> {

  @Override
  public EditYourInfoViewModel createInstance(Scope scope) {
    // Both lookups go to the supplied scope. Toothpick resolves any binding missing there through
    // its parent scopes.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle saved = targetScope.getInstance(SavedStateHandle.class);
    EditYourInfo.Deps deps = targetScope.getInstance(EditYourInfo.Deps.class);
    return new EditYourInfoViewModel(saved, deps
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
