/*
 * Builds a new ServicesRepository for Toothpick from the ServicesV3Api and ServicesDao bound in
 * the requesting scope. The scope is looked up once and reused for both dependencies, since
 * getTargetScope returns the scope it is given. Every has-annotation method returns false, so
 * Toothpick treats the repository as neither scoped, singleton nor releasable.
 */
package com.privovik.squire.data.features.services;

import com.privovik.squire.data.features.services.api.ServicesV3Api;
import com.privovik.squire.data.features.services.storage.ServicesDao;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ServicesRepository (no annotation processing in this build); unscoped. */
public final class ServicesRepository__Factory implements Factory<ServicesRepository> {
  @Override
  public ServicesRepository createInstance(Scope scope) {
    Scope target = getTargetScope(scope);
    return new ServicesRepository(target.getInstance(ServicesV3Api.class), target.getInstance(ServicesDao.class));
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
