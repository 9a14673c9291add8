package com.privovik.squire.screens.auth_flow.required_information

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for RequiredInformation.Deps: a new Deps on each request, built in the caller's scope. The
 * arguments follow the Deps constructor order.
 */
class `RequiredInformation$Deps__Factory` : Factory<RequiredInformation.Deps> {
    override fun createInstance(scope: Scope): RequiredInformation.Deps = RequiredInformation.Deps(
        scope.getInstance(com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs::class.java),
        scope.getInstance(RequiredInformation.ParentListener::class.java),
    )

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false
}
