/*
 * A Toothpick Factory for CardsList.Deps. createInstance resolves seven dependencies from the
 * scope given by getTargetScope and passes them by position. Their order must follow the Deps
 * constructor: customer repositories, ParentListener, Inputs, Navigator, AlertShower.Inputs and
 * ErrorDelegate. A ParentListener or Inputs that is not bound in that scope or its parents makes
 * getInstance fail instead of yielding null.
 */
package com.privovik.squire.screens.home.cards.list

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory of CardsList.Deps: each argument comes from the requesting scope; nothing is cached.
 */
class `CardsList$Deps__Factory` : Factory<CardsList.Deps> {
    override fun createInstance(scope: Scope): CardsList.Deps {
        val targetScope = getTargetScope(scope)
        return CardsList.Deps(
            targetScope.getInstance(CurrentCustomerV3Repository::class.java),
            targetScope.getInstance(CustomersRepository::class.java),
            targetScope.getInstance(CardsList.ParentListener::class.java),
            targetScope.getInstance(CardsList.Inputs::class.java),
            targetScope.getInstance(Navigator::class.java),
            targetScope.getInstance(AlertShower.Inputs::class.java),
            targetScope.getInstance(ErrorDelegate::class.java),
        )
    }

    /**
     * The identity result means every lookup starts at the scope that asked for Deps, and all
     * flags below are false, so no scope or singleton is attached to the binding.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
