/*
 * Builds an OtpFlowViewModel for the Toothpick injector. It takes a SavedStateHandle and an
 * OtpFlow.Deps from the scope it is given and passes them to the constructor in that order.
 */
package com.privovik.squire.screens.otp;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class OtpFlowViewModel__Factory implements Factory<OtpFlowViewModel> {

  @Override
  public OtpFlowViewModel createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so both lookups run against the caller's
    // scope.
    scope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle param0 = scope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.otp.OtpFlow.Deps param1 = scope.getInstance(com.privovik.squire.screens.otp.OtpFlow.Deps.class);

    return new OtpFlowViewModel(
      param0,
        param1
        );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // All five flags return false, so Toothpick does not treat the view model as singleton, scoped
  // or releasable.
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
