/*
 * Supplies Toothpick with HttpClientProvider instances. createInstance resolves the four
 * dependencies from the target scope and passes them in constructor order. The flag methods report
 * no scope, singleton or releasable annotation.
 */
package com.privovik.squire.data.network.di.providers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for HttpClientProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class HttpClientProvider__Factory implements Factory<HttpClientProvider> {
  @Override
  public HttpClientProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The order is authorization interceptor, authenticator, timeouts, user agent. The four types
    // all differ, so swapping two arguments fails to compile rather than wiring the wrong object.
    return new HttpClientProvider(
        scope.getInstance(com.privovik.common.network.interceptors.AuthorizationInterceptor.class),
        scope.getInstance(com.privovik.common.network.authenticator.TokenAuthenticator.class),
        scope.getInstance(com.privovik.squire.data.network.di.providers.OkHttpClientTimeouts.class),
        scope.getInstance(com.privovik.common.network.interceptors.UserAgentInterceptor.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
