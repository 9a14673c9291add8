package com.privovik.squire.screens.otp

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for OtpFlow.Deps: a new Deps on each request, built in the caller's scope. The
 * arguments follow the Deps constructor order.
 */
class `OtpFlow$Deps__Factory` : Factory<OtpFlow.Deps> {
    override fun createInstance(scope: Scope): OtpFlow.Deps = OtpFlow.Deps(
        scope.getInstance(com.privovik.squire.screens.otp.data.OtpFlowArgs::class.java),
        scope.getInstance(navigation.Navigator::class.java),
        scope.getInstance(OtpFlow.ParentListener::class.java),
    )

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false
}
