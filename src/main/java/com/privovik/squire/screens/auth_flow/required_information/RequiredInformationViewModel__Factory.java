/*
 * Builds a RequiredInformationViewModel for the Toothpick injector. It pulls a SavedStateHandle
 * and RequiredInformation.Deps out of the target scope and passes both, in that order, to the
 * constructor.
 */
package com.privovik.squire.screens.auth_flow.required_information;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class RequiredInformationViewModel__Factory implements Factory<RequiredInformationViewModel> {
  @Override
  public RequiredInformationViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle handle = targetScope.getInstance(SavedStateHandle.class);
    RequiredInformation.Deps deps = targetScope.getInstance(RequiredInformation.Deps.class);
    return new RequiredInformationViewModel(handle, deps);
  }

  /**
   * This flag and the four below it all return false, reporting no releasable, singleton or scope
   * annotation on the class.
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
   * Hands back the passed scope unchanged, so createInstance resolves its dependencies in the same
   * scope that asked for the view model.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
