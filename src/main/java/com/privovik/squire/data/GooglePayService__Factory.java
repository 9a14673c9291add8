/*
 * Builds GooglePayService for Toothpick from four scope lookups: the current-activity watcher, the
 * app Resources, a String bound under the name "StripeKey", and the remote config provider. No
 * singleton flag is set, so every createInstance call makes a fresh service.
 */
package com.privovik.squire.data;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for GooglePayService (hand-written: this build has no annotation processing); nothing is cached here. */
public final class GooglePayService__Factory implements Factory<GooglePayService> {
  @Override
  public GooglePayService createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new GooglePayService(
        scope.getInstance(com.privovik.common.activity.CurrentActivityWatcher.class),
        scope.getInstance(android.content.res.Resources.class),
        scope.getInstance(java.lang.String.class, "StripeKey"),
        scope.getInstance(com.privovik.common.remoteconfig.ConfigProvider.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
