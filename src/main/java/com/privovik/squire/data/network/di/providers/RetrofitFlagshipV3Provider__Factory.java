/*
 * Builds a RetrofitFlagshipV3Provider for Toothpick by pulling an OkHttpClient, an Environment and
 * a Moshi from the requesting scope, all through unnamed bindings.
 */
package com.privovik.squire.data.network.di.providers;

import com.privovik.common.data.environment.Environment;

import okhttp3.OkHttpClient;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class RetrofitFlagshipV3Provider__Factory implements Factory<RetrofitFlagshipV3Provider> {
  @Override
  public RetrofitFlagshipV3Provider createInstance(Scope scope) {
    // getTargetScope returns its argument, so every lookup below runs in the scope that asked for
    // the provider.
    Scope targetScope = getTargetScope(scope);
    OkHttpClient param1 = (targetScope.getInstance(OkHttpClient.class));
    Environment param2 = (targetScope.getInstance(Environment.class));
    Moshi param3 = (targetScope.getInstance(Moshi.class));
    return new RetrofitFlagshipV3Provider(param1, param2, param3);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * Each annotation flag here answers false, so the factory itself asks Toothpick for no
   * singleton, scope or release handling.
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
