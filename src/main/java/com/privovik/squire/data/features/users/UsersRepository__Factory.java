/*
 * Supplies Toothpick with UsersRepository instances. createInstance fetches UsersApi from the
 * scope that getTargetScope returns and passes it to the constructor. The five flag methods report
 * no scope, singleton or releasable annotation on the class or its provider.
 */
package com.privovik.squire.data.features.users;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new UsersRepository from the API that the given scope resolves.
 */
public final class UsersRepository__Factory implements Factory<UsersRepository> {
  @Override public UsersRepository createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so UsersApi is looked up in the same scope
    // that asked for the repository.
    Scope parentScope = getTargetScope(scope);
    UsersApi usersApi = parentScope.getInstance(UsersApi.class);
    return new UsersRepository(usersApi);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
