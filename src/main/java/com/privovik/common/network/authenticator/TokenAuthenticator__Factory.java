/*
 * Lets Toothpick build TokenAuthenticator from three instances taken from the requested scope, in
 * constructor order: the session token storage, the 401 listener and the token refresh API.
 */
package com.privovik.common.network.authenticator;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for TokenAuthenticator (hand-written: this build has no annotation processing); nothing is cached here. */
public final class TokenAuthenticator__Factory implements Factory<TokenAuthenticator> {
  @Override
  public TokenAuthenticator createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // SessionTokenStorage and Auth401Listener are interfaces, so the scope or a parent must bind
    // them to implementations.
    return new TokenAuthenticator(
        scope.getInstance(com.privovik.common.network.authenticator.SessionTokenStorage.class),
        scope.getInstance(com.privovik.common.network.authenticator.Auth401Listener.class),
        scope.getInstance(com.privovik.common.network.authenticator.TokenRefreshApi.class));
  }

  /**
   * Toothpick uses these answers in place of annotations on the class.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
