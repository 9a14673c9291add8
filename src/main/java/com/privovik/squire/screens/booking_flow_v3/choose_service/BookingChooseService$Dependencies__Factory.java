/*
 * Builds BookingChooseService.Dependencies for Toothpick from five scope bindings: the screen's
 * arguments, the services repository, the parent listener, the booking flow's toolbar inputs and
 * the current-screen input. The getInstance calls follow the constructor's parameter order, so a
 * change to that constructor has to be mirrored here. The given scope is used as is and all
 * annotation flags are false, so each request builds a fresh Dependencies.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service;

import com.privovik.squire.data.features.services.ServicesRepository;
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow;
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput;
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceArgs;
import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BookingChooseService.Dependencies (no annotation processing in this build). */
public final class BookingChooseService$Dependencies__Factory implements Factory<BookingChooseService.Dependencies> {
  @Override
  public BookingChooseService.Dependencies createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new BookingChooseService.Dependencies(
        targetScope.getInstance(BookingChooseServiceArgs.class),
        targetScope.getInstance(ServicesRepository.class),
        targetScope.getInstance(BookingChooseService.ParentListener.class),
        targetScope.getInstance(BookingFlow.ToolbarInputs.class),
        targetScope.getInstance(CurrentScreenInput.class));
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
