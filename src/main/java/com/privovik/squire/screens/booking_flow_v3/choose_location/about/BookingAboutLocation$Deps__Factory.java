package com.privovik.squire.screens.booking_flow_v3.choose_location.about;

import com.privovik.squire.screens.booking_flow_v3.choose_location.about.data.BookingAboutLocationArgs;
import com.github.terrakok.cicerone.Router;
import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BookingAboutLocation.Deps (no annotation processing in this build). */
public final class BookingAboutLocation$Deps__Factory implements Factory<BookingAboutLocation.Deps> {
  @Override
  public BookingAboutLocation.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new BookingAboutLocation.Deps(
        targetScope.getInstance(BookingAboutLocationArgs.class),
        targetScope.getInstance(BookingAboutLocation.ParentListener.class),
        // The page sits in the booking flow's overlay: its Exit closes the overlay, not the flow's step.
        targetScope.getInstance(Router.class, "com.privovik.squire.screens.booking_flow_v3.booking.BookingOverlay"));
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
