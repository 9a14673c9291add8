/*
 * Resolves seven values from the given scope, one per constructor parameter, and builds
 * SignUpStep2.Deps from them.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for SignUpStep2.Deps: a new Deps on each request, built in the caller's scope. The
 * arguments follow the Deps constructor order.
 */
class `SignUpStep2$Deps__Factory` : Factory<SignUpStep2.Deps> {
    /**
     * Arguments are positional and each lookup is by class, so a change to the Deps constructor
     * must be matched here; a type mismatch fails to compile.
     */
    override fun createInstance(scope: Scope): SignUpStep2.Deps = SignUpStep2.Deps(
        scope.getInstance(com.privovik.squire.screens.auth_flow.sign_up_step_2.data.SignUpStep2Args::class.java),
        scope.getInstance(navigation.Navigator::class.java),
        scope.getInstance(SignUpStep2.ParentListener::class.java),
        scope.getInstance(com.privovik.squire.data.features.sign_in.SignInV3Repository::class.java),
        scope.getInstance(com.privovik.squire.data.auth.AuthManager::class.java),
        scope.getInstance(com.privovik.alerts.AlertShower.Inputs::class.java),
        scope.getInstance(com.privovik.squire.screens.auth_flow.sign_up_step_2.data.Signup2ErrorDelegate::class.java),
    )

    /**
     * Returning the argument keeps every lookup in the scope that asked for Deps.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false
}
