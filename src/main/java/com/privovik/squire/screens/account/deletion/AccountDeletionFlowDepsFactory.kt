/*
 * Builds AccountDeletionFlow.Deps for the Toothpick injector by looking up each dependency in the
 * scope it is given. The two Navigator lookups are told apart by a name: one is qualified, the
 * other is not. Every annotation query returns false, so Toothpick treats the result as unscoped
 * and does not keep it as a singleton.
 */
package com.privovik.squire.screens.account.deletion

import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection
import sh.Navigator
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class `AccountDeletionFlow$Deps__Factory` : Factory<AccountDeletionFlow.Deps> {
    override fun createInstance(scope: Scope): AccountDeletionFlow.Deps {
        val targetScope = getTargetScope(scope)
        return AccountDeletionFlow.Deps(
            typeSelectionInputs = targetScope.getInstance(AccountDeletionTypeSelection.Inputs::class.java),
            parentRouter = targetScope.getInstance(Navigator::class.java, "com.privovik.squire.utils.mvu.FlowNavigation"),
            router = targetScope.getInstance(Navigator::class.java),
            parentListener = targetScope.getInstance(AccountDeletionFlow.ParentListener::class.java),
        )
    }

    /**
     * Each lookup is made in the scope the factory was called with.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
