/*
 * Gives Toothpick a way to build BookingChooseBarberInstagramInfo.Deps, whose only input is the
 * screen's args, looked up in the requesting scope. getTargetScope returns that same scope and
 * every has...Annotation method answers false, so Toothpick neither moves the lookup elsewhere nor
 * hands out an earlier Deps.
 */
package com.privovik.squire.screens.booking_flow_v3.barber_instagram_info;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BookingChooseBarberInstagramInfo.Deps (hand-written: this build has no annotation processing); nothing is cached here. */
public final class BookingChooseBarberInstagramInfo$Deps__Factory implements Factory<BookingChooseBarberInstagramInfo.Deps> {
  @Override
  public BookingChooseBarberInstagramInfo.Deps createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The args must be bound in the scope; BookingChooseBarberInstagramInfoModule binds them to
    // the fragment's instagramInfoArgs.
    return new BookingChooseBarberInstagramInfo.Deps(scope.getInstance(com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.data.BookingChooseBarberInstagramInfoArgs.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
