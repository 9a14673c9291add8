/*
 * Creates a WaitingListsV3ApiProvider for Toothpick from the same named FlagshipV3 Retrofit
 * binding that the users provider reads.
 */
package com.privovik.squire.data.network.di.providers.api.v3;

import toothpick.Factory;
import toothpick.Scope;

import retrofit2.Retrofit;

public final class WaitingListsV3ApiProvider__Factory implements Factory<WaitingListsV3ApiProvider> {
  @Override
  public WaitingListsV3ApiProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so the Retrofit is resolved in whichever scope asked
    // for the provider.
    Scope targetScope = getTargetScope(scope);
    Retrofit api = targetScope.getInstance(Retrofit.class, "com.privovik.squire.data.network.di.qualifiers.FlagshipV3");
    return new WaitingListsV3ApiProvider(api);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick neither caches the result nor restricts it to a scope,
   * and every request builds a new provider.
   */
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
