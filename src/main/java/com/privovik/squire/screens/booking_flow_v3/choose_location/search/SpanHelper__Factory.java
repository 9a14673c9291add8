/*
 * Gives Toothpick a SpanHelper built with its no-argument constructor; createInstance never reads
 * the scope. With all annotation flags false, every request gets a new SpanHelper rather than a
 * shared one.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for SpanHelper (no annotation processing in this build). */
public final class SpanHelper__Factory implements Factory<SpanHelper> {
  @Override
  public SpanHelper createInstance(Scope scope) {
    return new SpanHelper();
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
