/*
 * Supplies Toothpick with UnauthorizedOkHttpClientProvider instances. createInstance resolves six
 * dependencies from the target scope and passes them in constructor order: CheckSumInterceptor,
 * DebugApiDelayInterceptor, ErrorToastInterceptor, MaintenanceInterceptor, OkHttpClientTimeouts
 * and UserAgentInterceptor.
 */
package com.privovik.squire.data.network.di.providers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for UnauthorizedOkHttpClientProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class UnauthorizedOkHttpClientProvider__Factory implements Factory<UnauthorizedOkHttpClientProvider> {
  @Override
  public UnauthorizedOkHttpClientProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // OkHttpClientTimeouts and UserAgentInterceptor use the same lookups as
    // HttpClientProvider__Factory, so both clients get what those bindings supply. No
    // AuthorizationInterceptor or TokenAuthenticator is requested here.
    return new UnauthorizedOkHttpClientProvider(
        scope.getInstance(com.privovik.common.network.interceptors.CheckSumInterceptor.class),
        scope.getInstance(com.privovik.common.network.interceptors.DebugApiDelayInterceptor.class),
        scope.getInstance(com.privovik.common.network.interceptors.ErrorToastInterceptor.class),
        scope.getInstance(com.privovik.common.network.interceptors.MaintenanceInterceptor.class),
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
