/*
 * Supplies Toothpick with TaxesAndFeesViewModel instances, resolving a SavedStateHandle and a
 * TaxesAndFees.Deps, in that order, from the incoming scope and passing them to the constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees;

import toothpick.Factory;
import toothpick.Scope;

public final class TaxesAndFeesViewModel__Factory implements Factory<com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.TaxesAndFeesViewModel> {
  @Override
  public com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.TaxesAndFeesViewModel createInstance(Scope scope) {
    // The target scope is the argument itself, so the dependencies come from the requesting scope.
    Scope targetScope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.TaxesAndFees.Deps deps = targetScope.getInstance(com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.TaxesAndFees.Deps.class);
    return new com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.TaxesAndFeesViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag is false, so Toothpick keeps no singleton or scoped copy and constructs
   * a new view model each time one is requested.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
