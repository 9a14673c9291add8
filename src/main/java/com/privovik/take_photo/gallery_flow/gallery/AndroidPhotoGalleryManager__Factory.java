/*
 * Toothpick factory that builds an AndroidPhotoGalleryManager around the Application found in the
 * given scope, making a new one on every call.
 */
package com.privovik.take_photo.gallery_flow.gallery;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for AndroidPhotoGalleryManager (hand-written: this build has no annotation processing); nothing is cached here. */
public final class AndroidPhotoGalleryManager__Factory implements Factory<AndroidPhotoGalleryManager> {
  @Override
  public AndroidPhotoGalleryManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The constructor takes only the Application, looked up in the target scope or its parents.
    return new AndroidPhotoGalleryManager(scope.getInstance(android.app.Application.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * Every flag is false: the binding is unscoped and not a singleton, so the result is never
   * reused by Toothpick.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
