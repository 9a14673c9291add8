/*
 * Builds a TokenRefreshApiProvider from the Unauthorized-named Retrofit and the
 * SessionTokenStorage found in the requesting scope.
 */
package com.privovik.squire.data.network.di.providers;

import com.privovik.common.network.authenticator.SessionTokenStorage;

import retrofit2.Retrofit;

import toothpick.Factory;
import toothpick.Scope;

public final class TokenRefreshApiProvider__Factory implements Factory<TokenRefreshApiProvider> {
  @Override
  public TokenRefreshApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The name string must equal the qualifier class's full name, because a binding registered
    // under another name, or under none, is a different key.
    Retrofit param1 = (targetScope.getInstance(Retrofit.class, "com.privovik.squire.data.network.di.qualifiers.Unauthorized"));
    SessionTokenStorage param2 = (targetScope.getInstance(SessionTokenStorage.class));
    return new TokenRefreshApiProvider(param1, param2);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * All flags return false, so no singleton or scope behaviour comes from this factory.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
