/*
 * Supplies Toothpick with CustomerRepository instances. createInstance resolves
 * CurrentCustomerRepository from the target scope and passes it to the constructor. The flag
 * methods report no scope, singleton or releasable annotation.
 */
package com.privovik.squire.data.repositories;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for CustomerRepository (hand-written: this build has no annotation processing); nothing is cached here. */
public final class CustomerRepository__Factory implements Factory<CustomerRepository> {
  @Override
  public CustomerRepository createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // This factory does not choose the CurrentCustomerRepository implementation; the repository
    // gets whatever the scope's binding supplies.
    return new CustomerRepository(scope.getInstance(com.privovik.squire.data.repositories.CurrentCustomerRepository.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
