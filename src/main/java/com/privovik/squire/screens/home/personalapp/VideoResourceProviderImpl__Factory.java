/*
 * Lets a Toothpick scope create VideoResourceProviderImpl when something asks for it.
 */
package com.privovik.squire.screens.home.personalapp;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new VideoResourceProviderImpl; it needs nothing from the scope.
 */
public final class VideoResourceProviderImpl__Factory implements Factory<VideoResourceProviderImpl> {
  @Override public VideoResourceProviderImpl createInstance(Scope scope) {
    return new VideoResourceProviderImpl();
  }

  /**
   * The instance is created in the requesting scope itself rather than in a parent scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so the instance is unscoped and a new one is built for each request.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
