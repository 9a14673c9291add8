/*
 * Builds an UnauthorizedRetrofitProvider for Toothpick from an OkHttpClient, an Environment and a
 * Moshi looked up in the scope passed in, which getTargetScope hands back unchanged.
 */
package com.privovik.squire.data.network.di.providers;

import com.privovik.common.data.environment.Environment;

import okhttp3.OkHttpClient;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class UnauthorizedRetrofitProvider__Factory implements Factory<UnauthorizedRetrofitProvider> {
  @Override
  public UnauthorizedRetrofitProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only the OkHttpClient comes from the Unauthorized-named binding, and Environment and
    // Moshi use unnamed ones. The name must equal the qualifier's full class name.
    OkHttpClient param1 = (targetScope.getInstance(OkHttpClient.class, "com.privovik.squire.data.network.di.qualifiers.Unauthorized"));
    Environment param2 = (targetScope.getInstance(Environment.class));
    Moshi param3 = (targetScope.getInstance(Moshi.class));
    // The three values go to the constructor in its parameter order: client, then environment,
    // then Moshi.
    return new UnauthorizedRetrofitProvider(param1, param2, param3);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * Every flag below returns false, so caching or releasing the provider is left to how it is
   * bound.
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
