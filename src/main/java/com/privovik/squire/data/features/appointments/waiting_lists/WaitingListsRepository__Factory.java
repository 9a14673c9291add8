/*
 * Builds a WaitingListsRepository for Toothpick from the WaitingListsV3Api in the scope it is
 * given. Every has…Annotation method answers false, and getTargetScope returns the scope passed
 * in, so each createInstance call makes a new repository and nothing is held between calls.
 */
package com.privovik.squire.data.features.appointments.waiting_lists;

import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListsV3Api;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for WaitingListsRepository (no annotation processing in this build); unscoped. */
public final class WaitingListsRepository__Factory implements Factory<WaitingListsRepository> {
  @Override
  public WaitingListsRepository createInstance(Scope scope) {
    Scope target = getTargetScope(scope);
    // The API is looked up in the same scope that was passed in, because getTargetScope returns it
    // unchanged.
    return new WaitingListsRepository(target.getInstance(WaitingListsV3Api.class));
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
