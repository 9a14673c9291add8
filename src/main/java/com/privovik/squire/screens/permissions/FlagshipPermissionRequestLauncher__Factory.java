/*
 * Creates a FlagshipPermissionRequestLauncher for Toothpick. Its constructor gets a cicerone
 * Router taken from the supplied scope under a named binding.
 */
package com.privovik.squire.screens.permissions;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FlagshipPermissionRequestLauncher__Factory implements Factory<FlagshipPermissionRequestLauncher> {

  @Override
  public FlagshipPermissionRequestLauncher createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The lookup uses the name "com.privovik.squire.utils.mvu.FlowNavigation", so an unnamed
    // binding of the same type is not picked up.
    com.github.terrakok.cicerone.Router param0 = scope.getInstance(com.github.terrakok.cicerone.Router.class, "com.privovik.squire.utils.mvu.FlowNavigation");

    return new FlagshipPermissionRequestLauncher(
        param0
        );
  }

  // Returns the scope unchanged, so createInstance resolves the Router from the caller's scope
  // rather than from a narrower or wider one.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // All five flags return false, so Toothpick does not treat the launcher as releasable, singleton
  // or scoped.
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
