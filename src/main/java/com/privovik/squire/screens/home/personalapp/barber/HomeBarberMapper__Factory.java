/*
 * A Toothpick factory for HomeBarberMapper, whose single constructor argument is the
 * VideoResourceProvider binding.
 */
package com.privovik.squire.screens.home.personalapp.barber;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new HomeBarberMapper from the video resources the given scope resolves.
 */
public final class HomeBarberMapper__Factory implements Factory<HomeBarberMapper> {
  @Override public HomeBarberMapper createInstance(Scope scope) {
    // VideoResourceProvider is an interface, so the scope must bind an implementation such as
    // VideoResourceProviderImpl, or getInstance cannot build it.
    return new HomeBarberMapper(getTargetScope(scope).getInstance(VideoResourceProvider.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so a new mapper is made for each request and is not tied to a scope.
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
