/*
 * Builds ForceUpdateStorageImpl on the SharedPreferences that the requesting scope provides.
 */
package com.privovik.splash.forceupdate;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ForceUpdateStorageImpl (hand-written: this build has no annotation processing); nothing is cached here. */
public final class ForceUpdateStorageImpl__Factory implements Factory<ForceUpdateStorageImpl> {
  @Override
  public ForceUpdateStorageImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // getInstance with no name resolves the scope's unqualified SharedPreferences binding; the
    // ForceUpdate qualifier plays no part here.
    return new ForceUpdateStorageImpl(scope.getInstance(android.content.SharedPreferences.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * False, so this class is not pinned to one scope.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
