/*
 * Builds a CartRepository for Toothpick from the CartApi in the given scope. Every has…Annotation
 * method answers false, and getTargetScope returns its argument, so each createInstance call gives
 * a fresh repository.
 */
package com.privovik.squire.data.features.cart;

import com.privovik.squire.data.features.cart.api.CartApi;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for CartRepository (no annotation processing in this build); unscoped. */
public final class CartRepository__Factory implements Factory<CartRepository> {
  @Override
  public CartRepository createInstance(Scope scope) {
    Scope target = getTargetScope(scope);
    // The API comes from the scope passed in, since the target scope is that same scope.
    return new CartRepository(target.getInstance(CartApi.class));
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
