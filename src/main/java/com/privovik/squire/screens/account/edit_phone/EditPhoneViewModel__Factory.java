package com.privovik.squire.screens.account.edit_phone;

import androidx.lifecycle.z1_2;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
    public final class EditPhoneViewModel__Factory implements Factory<EditPhoneViewModel> {
  @Override public EditPhoneViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    z1_2 savedStateHandle0 = targetScope.getInstance(z1_2.class);
    // These are passed in constructor order: z1_2 first, then Deps.
    EditPhone.Deps deps1 = targetScope.getInstance(EditPhone.Deps.class);
    return new EditPhoneViewModel(savedStateHandle0, deps1);
  }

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
