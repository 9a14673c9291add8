/*
 * A Toothpick Factory for DeepLinksHeadless.Deps. createInstance resolves seven dependencies from
 * the scope returned by getTargetScope, which is the requesting scope itself. It passes them by
 * position, so their order must match the Deps constructor: the Inputs and Outputs streams first,
 * then DeepLinkHelper, DeepLinksAnalytics, ErrorDelegate, AlertShower.Inputs and
 * CustomersRepository. Each flag method returns false, so the factory declares no scope, singleton
 * or releasable binding.
 */
package com.privovik.squire.screens.home.deep_links

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.utils.deeplink.DeepLinkHelper
import com.privovik.squire.utils.deeplink.DeepLinksAnalytics
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory of DeepLinksHeadless.Deps: each argument comes from the requesting scope;
 * nothing is cached.
 */
class `DeepLinksHeadless$Deps__Factory` : Factory<DeepLinksHeadless.Deps> {
    override fun createInstance(scope: Scope): DeepLinksHeadless.Deps {
        val targetScope = getTargetScope(scope)
        // Inputs and Outputs are resolved like every other argument, so a scope that binds them to
        // single instances gives every Deps the same pair of streams.
        return DeepLinksHeadless.Deps(
            targetScope.getInstance(DeepLinksHeadless.Inputs::class.java),
            targetScope.getInstance(DeepLinksHeadless.Outputs::class.java),
            targetScope.getInstance(DeepLinkHelper::class.java),
            targetScope.getInstance(DeepLinksAnalytics::class.java),
            targetScope.getInstance(ErrorDelegate::class.java),
            targetScope.getInstance(AlertShower.Inputs::class.java),
            targetScope.getInstance(CustomersRepository::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
