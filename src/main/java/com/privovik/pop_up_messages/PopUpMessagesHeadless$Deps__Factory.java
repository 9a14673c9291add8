/*
 * Builds PopUpMessagesHeadless.Deps from the Inputs and Outputs found in the requesting scope,
 * passed in that order as the constructor takes them.
 */
package com.privovik.pop_up_messages;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for PopUpMessagesHeadless.Deps (hand-written: this build has no annotation processing); nothing is cached here. */
public final class PopUpMessagesHeadless$Deps__Factory implements Factory<PopUpMessagesHeadless.Deps> {
  @Override
  public PopUpMessagesHeadless.Deps createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Where PopUpMessagesHeadlessModule is installed, Inputs and Outputs resolve to the single
    // instances it binds, so a Deps made here shares its streams with the module's own Deps.
    return new PopUpMessagesHeadless.Deps(
        scope.getInstance(com.privovik.pop_up_messages.PopUpMessagesHeadless.Inputs.class),
        scope.getInstance(com.privovik.pop_up_messages.PopUpMessagesHeadless.Outputs.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
