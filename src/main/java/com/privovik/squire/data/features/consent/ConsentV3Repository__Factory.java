/*
 * Builds a ConsentV3Repository for Toothpick from the ConsentV3Api in the given scope. Every
 * has…Annotation method answers false, and getTargetScope returns its argument, so each request
 * for the repository makes a new one.
 */
package com.privovik.squire.data.features.consent;

import com.privovik.squire.data.features.consent.api.ConsentV3Api;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ConsentV3Repository (no annotation processing in this build); unscoped. */
public final class ConsentV3Repository__Factory implements Factory<ConsentV3Repository> {
  @Override
  public ConsentV3Repository createInstance(Scope scope) {
    Scope target = getTargetScope(scope);
    // The API lookup uses the scope passed in, since the target scope is that same scope.
    return new ConsentV3Repository(target.getInstance(ConsentV3Api.class));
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
