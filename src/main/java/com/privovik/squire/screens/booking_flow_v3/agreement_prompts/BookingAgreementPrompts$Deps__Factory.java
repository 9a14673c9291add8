/*
 * Supplies BookingAgreementPrompts.Deps to Toothpick. It fetches the prompt-sheet args, the
 * ParentListener that receives the sheet's output, and the Router from the requesting scope, and
 * hands them to the constructor. getTargetScope returns its argument and every flag reports false,
 * so nothing is bound to a scope or reused, and each injection builds a new Deps.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts;

import com.github.terrakok.cicerone.Router;
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.data.BookingAgreementPromptsArgs;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BookingAgreementPrompts.Deps (no annotation processing in this build); unscoped. */
public final class BookingAgreementPrompts$Deps__Factory implements Factory<BookingAgreementPrompts.Deps> {
  @Override
  public BookingAgreementPrompts.Deps createInstance(Scope scope) {
    Scope target = getTargetScope(scope);
    // Arguments go in the constructor's order (args, parentListener, router), and all three are
    // looked up in the scope from the line above, which is the caller's.
    return new BookingAgreementPrompts.Deps(
        target.getInstance(BookingAgreementPromptsArgs.class),
        target.getInstance(BookingAgreementPrompts.ParentListener.class),
        target.getInstance(Router.class));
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
