/*
 * Creates a UsersApiProvider for Toothpick from the Retrofit bound under the FlagshipV3 name; with
 * every flag false, the provider is neither cached nor tied to a scope.
 */
package com.privovik.squire.data.network.di.providers.api.v3;

import toothpick.Factory;
import toothpick.Scope;

import retrofit2.Retrofit;

public final class UsersApiProvider__Factory implements Factory<UsersApiProvider> {
  @Override
  public UsersApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup is keyed by class plus this exact name, so the name must match the one the
    // Retrofit binding uses; an unnamed Retrofit binding is not picked.
    Retrofit api = targetScope.getInstance(Retrofit.class, "com.privovik.squire.data.network.di.qualifiers.FlagshipV3");
    return new UsersApiProvider(api);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
