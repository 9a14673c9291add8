/*
 * Builds BookingChooseLocationFlow.Deps for Toothpick by fetching its five dependencies from the
 * given scope, in the order of the Deps constructor. The Router is looked up without a name,
 * unlike the named overlay router the about-location factory asks for.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.flow;

import com.github.terrakok.cicerone.Router;
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow;
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput;
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation;
import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BookingChooseLocationFlow.Deps (no annotation processing in this build). */
public final class BookingChooseLocationFlow$Deps__Factory implements Factory<BookingChooseLocationFlow.Deps> {
  @Override
  public BookingChooseLocationFlow.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new BookingChooseLocationFlow.Deps(
        targetScope.getInstance(Router.class),
        targetScope.getInstance(BookingChooseLocationFlow.ParentListener.class),
        targetScope.getInstance(BookingFlow.ToolbarInputs.class),
        targetScope.getInstance(CurrentScreenInput.class),
        targetScope.getInstance(BookingChooseLocation.Inputs.class));
  }

  /**
   * Resolves in the scope passed in, not in a parent or annotated one.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, Toothpick treats the Deps as unscoped and keeps no singleton of it.
   */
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
