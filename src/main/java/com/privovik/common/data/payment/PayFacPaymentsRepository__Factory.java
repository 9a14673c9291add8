/*
 * Builds PayFacPaymentsRepository around the PayfacApi resolved from the requesting scope. Every
 * annotation check answers false, so Toothpick applies no scoping or release handling.
 */
package com.privovik.common.data.payment;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for PayFacPaymentsRepository (no annotation processing in this build); arguments in constructor order. */
public final class PayFacPaymentsRepository__Factory implements Factory<PayFacPaymentsRepository> {
  @Override
  public PayFacPaymentsRepository createInstance(Scope scope) {
    // PayfacApi has to be resolvable from the requesting scope; it is the constructor's only
    // argument.
    return new PayFacPaymentsRepository(
        getTargetScope(scope).getInstance(com.privovik.common.data.payment.payfac.PayfacApi.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The asking scope is also the target, so the repository's dependencies come from that scope
    // or its parents.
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
