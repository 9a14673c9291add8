/*
 * Toothpick factory for EditPhoneViewModel: createInstance pulls a SavedStateHandle and
 * EditPhone.Deps from the given scope and constructs the view model from them. All five flag
 * methods return false, so no singleton, scope or releasable annotation is reported.
 */
package com.privovik.squire.screens.account.edit_phone;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
    public final class EditPhoneViewModel__Factory implements Factory<EditPhoneViewModel> {
  @Override public EditPhoneViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle0 = targetScope.getInstance(SavedStateHandle.class);
    // These are passed in constructor order: SavedStateHandle first, then Deps.
    EditPhone.Deps deps1 = targetScope.getInstance(EditPhone.Deps.class);
    return new EditPhoneViewModel(savedStateHandle0, deps1);
  }

  /**
   * Returns its argument unchanged, so the scope passed to createInstance is the one both lookups
   * use.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
