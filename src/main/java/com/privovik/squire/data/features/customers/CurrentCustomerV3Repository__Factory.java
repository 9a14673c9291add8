/*
 * Builds a CurrentCustomerV3Repository for Toothpick from the Gson and SharedPreferences bound in
 * the requesting scope. Every has-annotation query answers false, so Toothpick treats the type as
 * unscoped rather than as a singleton.
 */
package com.privovik.squire.data.features.customers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for CurrentCustomerV3Repository (hand-written: this build has no annotation processing); nothing is cached here. */
public final class CurrentCustomerV3Repository__Factory implements Factory<CurrentCustomerV3Repository> {
  @Override
  public CurrentCustomerV3Repository createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so both dependencies resolve where the request
    // came from.
    scope = getTargetScope(scope);
    return new CurrentCustomerV3Repository(
        scope.getInstance(com.google.gson.Gson.class),
        scope.getInstance(android.content.SharedPreferences.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
