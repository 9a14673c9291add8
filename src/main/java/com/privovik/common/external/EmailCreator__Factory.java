/*
 * Lets Toothpick build EmailCreator, taking the CurrentActivityWatcher for its constructor from
 * the scope it is asked in.
 */
package com.privovik.common.external;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for EmailCreator (hand-written: this build has no annotation processing); nothing is cached here. */
public final class EmailCreator__Factory implements Factory<EmailCreator> {
  @Override
  public EmailCreator createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so the lookup below runs in the requesting scope
    // and its parents.
    scope = getTargetScope(scope);
    return new EmailCreator(scope.getInstance(com.privovik.common.activity.CurrentActivityWatcher.class));
  }

  /**
   * Toothpick takes these answers instead of reading annotations on EmailCreator.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
