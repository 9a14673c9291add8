/*
 * Provides EditPaymentMethodViewModel to Toothpick. A SavedStateHandle and EditPaymentMethod.Deps
 * are resolved from the scope passed to createInstance and used to construct the view model. The
 * target scope is that same scope, and all five annotation queries return false, so the view model
 * gets no scope, singleton or releasable treatment.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for EditPaymentMethodViewModel.
 */
public final class EditPaymentMethodViewModel__Factory implements Factory<EditPaymentMethodViewModel> {

  @Override
  public EditPaymentMethodViewModel createInstance(Scope scope) {
    // The scope is returned as given, so the lookups search the caller's scope and its ancestors
    // for both types.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle saved = targetScope.getInstance(SavedStateHandle.class);
    EditPaymentMethod.Deps deps = targetScope.getInstance(EditPaymentMethod.Deps.class);
    return new EditPaymentMethodViewModel(saved, deps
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
