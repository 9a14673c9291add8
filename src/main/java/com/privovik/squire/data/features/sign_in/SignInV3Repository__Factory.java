/*
 * A Toothpick Factory for SignInV3Repository. It resolves the constructor's dependencies and
 * reports no scope, singleton or releasable annotation.
 */
package com.privovik.squire.data.features.sign_in;

import com.privovik.squire.android.app.BrandInfoProvider;
import com.privovik.squire.data.features.sign_in.api.SignInV3Api;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new SignInV3Repository from the API and brand info that the given scope resolves.
 */
public final class SignInV3Repository__Factory implements Factory<SignInV3Repository> {
  /**
   * Both dependencies are resolved in constructor order, and a new repository is made on every
   * call.
   */
  @Override public SignInV3Repository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    SignInV3Api signInV3Api = parentScope.getInstance(SignInV3Api.class);
    BrandInfoProvider brandInfoProvider = parentScope.getInstance(BrandInfoProvider.class);
    return new SignInV3Repository(signInV3Api, brandInfoProvider);
  }

  /**
   * The given scope is used as it is, so the dependencies come from the scope the injection was
   * asked in.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Together with the four flags below, this reports that nothing marks the class as scoped,
   * singleton or releasable.
   */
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
