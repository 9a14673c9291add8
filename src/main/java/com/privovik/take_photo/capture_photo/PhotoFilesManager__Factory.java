/*
 * Creates a new PhotoFilesManager from the scope's Application each time Toothpick asks, with no
 * scope or singleton of its own.
 */
package com.privovik.take_photo.capture_photo;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for PhotoFilesManager (hand-written: this build has no annotation processing); nothing is cached here. */
public final class PhotoFilesManager__Factory implements Factory<PhotoFilesManager> {
  @Override
  public PhotoFilesManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The manager is given the Application, which lives as long as the process, rather than any
    // screen's context.
    return new PhotoFilesManager(scope.getInstance(android.app.Application.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * All flags are false, so Toothpick keeps no instance and separate injections receive separate
   * managers.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
