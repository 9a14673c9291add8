/*
 * Supplies Toothpick with CurrentCustomerRepositoryProvider instances. createInstance resolves
 * CurrentCustomerV3Repository from the target scope and passes it in. The flag methods report no
 * scope, singleton or releasable annotation.
 */
package com.privovik.squire.data.repositories;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for CurrentCustomerRepositoryProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class CurrentCustomerRepositoryProvider__Factory implements Factory<CurrentCustomerRepositoryProvider> {
  @Override
  public CurrentCustomerRepositoryProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The lookup key is the class CurrentCustomerV3Repository, so the scope must be able to
    // resolve that exact key for the call to succeed.
    return new CurrentCustomerRepositoryProvider(scope.getInstance(com.privovik.squire.data.features.customers.CurrentCustomerV3Repository.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
