/*
 * Builds an AppRestarter from the Context and the AuthManager bound in the requesting scope.
 */
package com.privovik.squire.utils;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for AppRestarter (hand-written: this build has no annotation processing); nothing is cached here. */
public final class AppRestarter__Factory implements Factory<AppRestarter> {
  @Override
  public AppRestarter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The Context is looked up by the Context class, so the scope's binding under that key is the
    // one used. It goes first and AuthManager second, in the order of AppRestarter's constructor.
    return new AppRestarter(
        scope.getInstance(android.content.Context.class),
        scope.getInstance(com.privovik.squire.data.auth.AuthManager.class));
  }

  /**
   * Resolution stays in the scope passed in, which must reach both bindings.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
