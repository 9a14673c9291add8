/*
 * Creates a fresh CustomersRepository for Toothpick by pulling CustomersV3Api, PaymentCardsDao and
 * CurrentCustomerV3Repository from the scope passed in. Every has-annotation method returns false,
 * so Toothpick sees the type as unscoped and not as a singleton.
 */
package com.privovik.squire.data.features.customers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for CustomersRepository (no annotation processing in this build); arguments in constructor order. */
public final class CustomersRepository__Factory implements Factory<CustomersRepository> {
  @Override
  public CustomersRepository createInstance(Scope scope) {
    // getTargetScope is called once per argument but returns the same scope each time, so all
    // three resolve in the caller's scope.
    return new CustomersRepository(
        getTargetScope(scope).getInstance(com.privovik.squire.data.features.customers.api.CustomersV3Api.class),
        getTargetScope(scope).getInstance(com.privovik.squire.data.features.customers.storage.PaymentCardsDao.class),
        getTargetScope(scope).getInstance(com.privovik.squire.data.features.customers.CurrentCustomerV3Repository.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
