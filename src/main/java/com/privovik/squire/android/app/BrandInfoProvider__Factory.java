/*
 * Builds BrandInfoProvider from the Application, SharedPreferences and EnvironmentProvider bound
 * in the requesting scope.
 */
package com.privovik.squire.android.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.privovik.common.data.environment.EnvironmentProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for BrandInfoProvider. Every has*Annotation returns false, so each request builds
 * a new, unscoped instance.
 */
public final class BrandInfoProvider__Factory implements Factory<BrandInfoProvider> {
    @Override // toothpick.Factory
    public BrandInfoProvider createInstance(Scope scope) {
        // The target scope is the scope passed in, so all three dependencies resolve from the
        // caller's scope and its parents.
        Scope target = getTargetScope(scope);
        // Positional arguments: Application, then SharedPreferences, then EnvironmentProvider, as
        // the constructor declares them.
        return new BrandInfoProvider(target.getInstance(Application.class),
                target.getInstance(SharedPreferences.class),
                target.getInstance(EnvironmentProvider.class));
    }

    /**
     * Returning the argument unchanged keeps the new instance in the requester's scope instead of
     * one named by a scope annotation.
     */
    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override // toothpick.Factory
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
}
