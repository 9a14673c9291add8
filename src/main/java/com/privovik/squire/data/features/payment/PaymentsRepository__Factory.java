/*
 * Creates a PaymentsRepository for Toothpick from three dependencies, each fetched from the scope
 * passed to createInstance. getTargetScope returns that same scope, so resolution never moves to a
 * different one.
 */
package com.privovik.squire.data.features.payment;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentsRepository__Factory implements Factory<PaymentsRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public PaymentsRepository createInstance(Scope scope) {
    // The three lookups happen in constructor order; the repository is built only after all of
    // them succeed.
    final com.privovik.squire.data.features.payment.PaymentsRepository target = new com.privovik.squire.data.features.payment.PaymentsRepository(
        getTargetScope(scope).getInstance(com.privovik.common.data.payment.PayFacPaymentsRepository.class),
        getTargetScope(scope).getInstance(no.k1_2.class),
        getTargetScope(scope).getInstance(com.privovik.common.remoteconfig.ConfigProvider.class));
    return target;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override
  public boolean hasScopeAnnotation() {
    // This and the other four flags all return false, so the factory declares no scope, singleton
    // or releasable handling.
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
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
