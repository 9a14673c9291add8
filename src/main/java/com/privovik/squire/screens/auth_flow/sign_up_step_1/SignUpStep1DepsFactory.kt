package com.privovik.squire.screens.auth_flow.sign_up_step_1

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for SignUpStep1.Deps: a new Deps on each request, built in the caller's scope. The
 * arguments follow the Deps constructor order.
 */
class `SignUpStep1$Deps__Factory` : Factory<SignUpStep1.Deps> {
    override fun createInstance(scope: Scope): SignUpStep1.Deps = SignUpStep1.Deps(
        scope.getInstance(navigation.Navigator::class.java),
        scope.getInstance(SignUpStep1.ParentListener::class.java),
    )

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false
}
