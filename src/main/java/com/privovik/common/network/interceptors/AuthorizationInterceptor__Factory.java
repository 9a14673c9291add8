/*
 * Lets Toothpick build AuthorizationInterceptor from the SessionTokenStorage found in the scope it
 * is asked in.
 */
package com.privovik.common.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for AuthorizationInterceptor (hand-written: this build has no annotation processing); nothing is cached here. */
public final class AuthorizationInterceptor__Factory implements Factory<AuthorizationInterceptor> {
  @Override
  public AuthorizationInterceptor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // SessionTokenStorage is an interface, so this lookup needs a binding in this scope or a
    // parent.
    return new AuthorizationInterceptor(scope.getInstance(com.privovik.common.network.authenticator.SessionTokenStorage.class));
  }

  /**
   * getTargetScope returns its argument, so lookups stay in the requesting scope; the flags stand
   * in for annotations on the class.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
