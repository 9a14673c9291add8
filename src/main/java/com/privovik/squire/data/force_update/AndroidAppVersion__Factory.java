/*
 * Supplies Toothpick with AndroidAppVersion instances. The constructor takes no arguments, so
 * createInstance needs nothing from the scope. Each flag method answers false, so no scope,
 * singleton or releasable annotation is reported.
 */
package com.privovik.squire.data.force_update;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for AndroidAppVersion (hand-written: this build has no annotation processing); nothing is cached here. */
public final class AndroidAppVersion__Factory implements Factory<AndroidAppVersion> {
  @Override
  public AndroidAppVersion createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new AndroidAppVersion();
  }

  /**
   * The scope is returned unchanged, so this type is not pinned to any particular scope.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
