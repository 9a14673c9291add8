/*
 * Builds AuthManagerImpl for Toothpick by resolving nine dependencies from the given scope and
 * passing them straight to the constructor. They cover a coroutine scope, session and
 * reservation-code storage, customer data, the sign-in API, analytics, PII handling, logout
 * requests and a surveys cache. All annotation flags report false, so the factory declares no
 * scope, singleton or releasable behaviour.
 */
package com.privovik.squire.data.auth;

import com.privovik.common.analytics.AnalyticsService;
import com.privovik.common.analytics.PIIService;
import com.privovik.common.network.authenticator.SessionTokenStorage;
import com.privovik.squire.android.main.LogoutRequester;
import com.privovik.squire.data.features.sign_in.api.SignInV3Api;
import com.privovik.squire.data.network.di.providers.ReservationCodeStorage;
import com.privovik.squire.data.repositories.CustomerRepository;
import com.privovik.surveys.manager.cache.SurveysCache;

import kotlinx.coroutines.CoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthManagerImpl__Factory implements Factory<AuthManagerImpl> {
    @Override // toothpick.Factory
    public AuthManagerImpl createInstance(Scope scope) {
        Scope target = getTargetScope(scope);
        // Argument order must match the constructor exactly, and each getInstance fails if its
        // type cannot be resolved from the target scope.
        return new AuthManagerImpl(target.getInstance(CoroutineScope.class), target.getInstance(SessionTokenStorage.class), target.getInstance(ReservationCodeStorage.class), target.getInstance(CustomerRepository.class), target.getInstance(SignInV3Api.class), target.getInstance(AnalyticsService.class), target.getInstance(PIIService.class), target.getInstance(LogoutRequester.class), target.getInstance(SurveysCache.class));
    }

    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        // Dependencies are resolved from the requesting scope itself, not from a narrower or wider
        // one.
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
