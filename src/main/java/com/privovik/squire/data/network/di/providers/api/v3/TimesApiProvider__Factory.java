/*
 * Creates a TimesApiProvider from the FlagshipV3-named Retrofit resolved in the scope passed to
 * createInstance, which getTargetScope returns unchanged.
 */
package com.privovik.squire.data.network.di.providers.api.v3;

import retrofit2.Retrofit;

import toothpick.Factory;
import toothpick.Scope;

public final class TimesApiProvider__Factory implements Factory<TimesApiProvider> {
  @Override
  public TimesApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The named key differs from the unnamed Retrofit binding, so only the FlagshipV3 instance
    // satisfies it.
    Retrofit param1 = (targetScope.getInstance(Retrofit.class, "com.privovik.squire.data.network.di.qualifiers.FlagshipV3"));
    return new TimesApiProvider(param1);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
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
  /**
   * Like the other flags, this returns false, so no release handling is declared for the provider.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
