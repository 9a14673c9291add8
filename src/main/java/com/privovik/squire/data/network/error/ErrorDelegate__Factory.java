/*
 * Lets Toothpick build ErrorDelegate with its no-argument constructor. getTargetScope hands back
 * the scope it receives, and the five flag methods report no scope, singleton or releasable
 * annotation.
 */
package com.privovik.squire.data.network.error;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for ErrorDelegate, which takes no dependencies.
 */
public final class ErrorDelegate__Factory implements Factory<ErrorDelegate> {
  @Override
  public ErrorDelegate createInstance(Scope scope) {
    // The scope argument is never consulted, because the constructor needs nothing from it.
    return new ErrorDelegate();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
