package com.privovik.squire.android.main;

import com.privovik.common.analytics.AnalyticsService;
import com.privovik.common.remoteconfig.ConfigProvider;

import com.github.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick member injector for MainActivity; it assigns the fields directly, so they must stay
 * non-private.
 */
public final class MainActivity__MemberInjector implements MemberInjector<MainActivity> {
    @Override // toothpick.MemberInjector
    public void inject(MainActivity target, Scope scope) {
        target.analyticsService = scope.getInstance(AnalyticsService.class);
        target.configProvider = scope.getInstance(ConfigProvider.class);
        target.activityResultProvider = scope.getInstance(ActivityResultProvider.class);
        // The router is looked up under the "FlowNavigation" binding name, so a type-only binding
        // for Router will not satisfy it.
        target.ciceroneRouter = scope.getInstance(Router.class, "com.privovik.squire.utils.mvu.FlowNavigation");
    }
}
