/*
 * Builds AuthManagerProvider for Toothpick. It gives the object a Provider of AuthManagerImpl from
 * the target scope, not an AuthManagerImpl itself.
 */
package com.privovik.squire.data.auth;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for AuthManagerProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class AuthManagerProvider__Factory implements Factory<AuthManagerProvider> {
  @Override
  public AuthManagerProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // getProvider defers resolution: no AuthManagerImpl is created here, only when the provider's
    // get is called later. Building this object therefore does not build the implementation.
    return new AuthManagerProvider(scope.getProvider(com.privovik.squire.data.auth.AuthManagerImpl.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
