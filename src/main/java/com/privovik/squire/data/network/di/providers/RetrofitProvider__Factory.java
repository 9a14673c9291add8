/*
 * Builds a RetrofitProvider from an OkHttpClient, an Environment and a Gson resolved in the
 * requesting scope. Unlike the FlagshipV3 factory, it takes Gson rather than Moshi.
 */
package com.privovik.squire.data.network.di.providers;

import com.privovik.common.data.environment.Environment;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class RetrofitProvider__Factory implements Factory<RetrofitProvider> {
  @Override
  public RetrofitProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClient param1 = (targetScope.getInstance(OkHttpClient.class));
    Environment param2 = (targetScope.getInstance(Environment.class));
    Gson param3 = (targetScope.getInstance(Gson.class));
    // Arguments go in the constructor's order. Each lookup uses an unnamed binding, so an
    // OkHttpClient registered under a qualifier name is a different key and is not used here.
    return new RetrofitProvider(param1, param2, param3);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * With all flags false, whether the result is reused is left to how the binding is declared.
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
