/*
 * Toothpick factory that builds a LaunchDarklyConfigProvider from the injection scope.
 * createInstance resolves the LDClient and a Map bound under the RemoteConfigDefaults name, then
 * passes both to the constructor. Every annotation flag returns false, so the factory declares no
 * scope, singleton or releasable binding, and each createInstance call builds a new provider.
 */
package com.privovik.common.remoteconfig.di;

import com.launchdarkly.sdk.android.LDClient;

import java.util.Map;

import toothpick.Factory;
import toothpick.Scope;

public final class LaunchDarklyConfigProvider__Factory implements Factory<LaunchDarklyConfigProvider> {


    @Override
    public LaunchDarklyConfigProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        LDClient client = targetScope.getInstance(LDClient.class);
        Map defaults = targetScope.getInstance(Map.class, "com.privovik.common.remoteconfig.di.RemoteConfigDefaults");
        LaunchDarklyConfigProvider launchDarklyConfigProvider = new LaunchDarklyConfigProvider(client, defaults);
        return launchDarklyConfigProvider;
    }


    @Override
    public Scope getTargetScope(Scope scope) {
        // Dependencies are resolved from the caller's scope itself, not a parent.
        return scope;
    }


    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }


    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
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
}
