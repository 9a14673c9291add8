/*
 * Lets Toothpick create ResourceProvider through plain code. createInstance resolves the
 * Application through getTargetScope, which hands back the caller's scope, and the has-annotation
 * methods report the class as unscoped.
 */
package com.privovik.squire.data;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new ResourceProvider around the scope's Application; no annotation flag is set.
 */
public final class ResourceProvider__Factory implements Factory<ResourceProvider> {
  @Override
  public ResourceProvider createInstance(Scope scope) {
    // getTargetScope is applied before the lookup, so the Application comes from the same scope
    // the class is bound to.
    return new ResourceProvider(getTargetScope(scope).getInstance(android.app.Application.class));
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
