/*
 * Tells Toothpick how to build ActivityResultProvider: createInstance calls its no-argument
 * constructor, so each request made through this factory yields a new object.
 */
package com.privovik.squire.android.main;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ActivityResultProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class ActivityResultProvider__Factory implements Factory<ActivityResultProvider> {
  @Override
  public ActivityResultProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new ActivityResultProvider();
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * The five annotation flags all return false, so Toothpick ties the class to no particular scope
   * and keeps no single shared instance of it.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
