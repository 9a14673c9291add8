/*
 * Builds a ForceUpdateApiProvider for Toothpick from a Moshi instance, an OkHttpClient and a
 * String, the last two bound under the ForceUpdate class name. All annotation flags are false, so
 * each createInstance call makes a new provider rather than reusing one, in the scope it was
 * given.
 */
package com.privovik.splash.forceupdate;

import okhttp3.OkHttpClient;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link com.privovik.splash.forceupdate.ForceUpdateApiProvider} instances.
 */
public final class ForceUpdateApiProvider__Factory implements Factory<com.privovik.splash.forceupdate.ForceUpdateApiProvider> {

  /**
   * With isSingleton false, two requests produce two providers, each with its own lookup of the
   * three dependencies.
   */
  private static final boolean isSingleton = false;

  private static final boolean hasScopeAnnotation = false;

  private static final boolean hasProvidesSingletonAnnotation = false;

  private static final boolean hasProvidesReleasableAnnotation = false;

  private static final boolean hasReleasableAnnotation = false;

  @SuppressWarnings("unchecked")
  @Override
  public com.privovik.splash.forceupdate.ForceUpdateApiProvider createInstance(Scope scope) {
    // Equals scope, because getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    // OkHttpClient and String are looked up under the ForceUpdate class name, so unnamed bindings of
    // those types are not used; Moshi is looked up by type alone.
    com.privovik.splash.forceupdate.ForceUpdateApiProvider instance = new com.privovik.splash.forceupdate.ForceUpdateApiProvider(targetScope.getInstance(Moshi.class), targetScope.getInstance(OkHttpClient.class, "com.privovik.splash.forceupdate.ForceUpdate"), targetScope.getInstance(String.class, "com.privovik.splash.forceupdate.ForceUpdate"));
    return instance;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return hasScopeAnnotation;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return hasProvidesSingletonAnnotation;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return hasProvidesReleasableAnnotation;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return hasReleasableAnnotation;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return isSingleton;
  }

  /**
   * The caller's scope is used as is, so the named bindings must be reachable from it.
   */
  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }
}
