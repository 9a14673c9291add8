/*
 * Lets Toothpick build CalendarEventCreator by taking its one constructor argument, a
 * CurrentActivityWatcher, from the requested scope; the other methods only report to Toothpick how
 * the class is annotated.
 */
package com.privovik.common.external;

import com.privovik.common.activity.CurrentActivityWatcher;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for CalendarEventCreator (no annotation processing in this build): built from the scope's
 * CurrentActivityWatcher, unscoped.
 */
public final class CalendarEventCreator__Factory implements Factory<CalendarEventCreator> {
  @Override
  public CalendarEventCreator createInstance(Scope scope) {
    // The target scope is the one passed in, so the watcher resolves there or in a parent scope.
    return new CalendarEventCreator(getTargetScope(scope).getInstance(CurrentActivityWatcher.class));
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
