/*
 * Creates BookingAgreementPromptsViewModel instances for Toothpick. It pulls a SavedStateHandle
 * and BookingAgreementPrompts.Deps from the scope returned by getTargetScope and passes both to
 * the constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingAgreementPromptsViewModel__Factory implements Factory<BookingAgreementPromptsViewModel> {
  @Override
  public BookingAgreementPromptsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle handle = targetScope.getInstance(SavedStateHandle.class);
    BookingAgreementPrompts.Deps deps = targetScope.getInstance(BookingAgreementPrompts.Deps.class);
    return new BookingAgreementPromptsViewModel(handle, deps);
  }

  /**
   * This flag and the four below it are all false: no releasable, singleton or scope annotation is
   * declared.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns the incoming scope as is, so dependencies come from the scope that requested the view
   * model.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
