package com.privovik.squire.screens.otp.common

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for OtpCommon.Deps: a new Deps on each request, built in the caller's scope. The
 * arguments follow the Deps constructor order.
 */
class `OtpCommon$Deps__Factory` : Factory<OtpCommon.Deps> {
    override fun createInstance(scope: Scope): OtpCommon.Deps = OtpCommon.Deps(
        scope.getInstance(OtpCommon.Args::class.java),
        scope.getInstance(OtpCommon.ParentListener::class.java),
        scope.getInstance(com.privovik.squire.data.features.customers.CurrentCustomerV3Repository::class.java),
        scope.getInstance(com.privovik.squire.data.features.customers.api.CustomersV3Api::class.java),
        scope.getInstance(com.privovik.alerts.AlertShower.Inputs::class.java),
    )

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false
}
