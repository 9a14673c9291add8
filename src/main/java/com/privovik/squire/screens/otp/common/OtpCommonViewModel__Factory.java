/*
 * Builds an OtpCommonViewModel for Toothpick. It resolves a SavedStateHandle and an OtpCommon.Deps
 * from the given scope and passes them to the constructor in that order, and each call creates a
 * new view model.
 */
package com.privovik.squire.screens.otp.common;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class OtpCommonViewModel__Factory implements Factory<OtpCommonViewModel> {

  @Override
  public OtpCommonViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups run against the scope the
    // caller supplied.
    scope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle param0 = scope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.otp.common.OtpCommon.Deps param1 = scope.getInstance(com.privovik.squire.screens.otp.common.OtpCommon.Deps.class);

    return new OtpCommonViewModel(
      param0,
        param1
        );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // All five annotation flags return false, so nothing here asks Toothpick to cache or scope the
  // result.
  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
