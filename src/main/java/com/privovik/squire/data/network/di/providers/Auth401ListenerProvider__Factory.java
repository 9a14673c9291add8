/*
 * Supplies Toothpick with Auth401ListenerProvider instances. createInstance resolves the
 * Auth401Notifier from the target scope and passes it in, so every listener the provider hands out
 * emits to that notifier. The flag methods report no annotations.
 */
package com.privovik.squire.data.network.di.providers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for Auth401ListenerProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class Auth401ListenerProvider__Factory implements Factory<Auth401ListenerProvider> {
  @Override
  public Auth401ListenerProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The listener and the root flow see the same 401 events only if this scope resolves the same
    // Auth401Notifier instance that the root flow collects from.
    return new Auth401ListenerProvider(scope.getInstance(com.privovik.squire.data.network.di.providers.Auth401Notifier.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
