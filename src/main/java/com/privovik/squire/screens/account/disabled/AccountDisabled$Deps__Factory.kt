/*
 * Builds AccountDisabled.Deps for Toothpick. It fetches a DisabledCustomer and the Navigator bound
 * under the FlowNavigation name from the scope it receives, then passes both to the Deps
 * constructor. Every scope and singleton flag below is false.
 */
package com.privovik.squire.screens.account.disabled

import com.privovik.squire.data.features.customers.DisabledCustomer
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

class `AccountDisabled$Deps__Factory` : Factory<AccountDisabled.Deps> {
    override fun createInstance(scope: Scope): AccountDisabled.Deps {
        val targetScope = getTargetScope(scope)
        val disabledCustomer: DisabledCustomer = targetScope.getInstance(DisabledCustomer::class.java)
        // This name must equal the qualifier's full class name, which the fragment also uses to
        // look up its router.
        val router: Navigator = targetScope.getInstance(Navigator::class.java, "com.privovik.squire.utils.mvu.FlowNavigation")
        return AccountDisabled.Deps(disabledCustomer, router)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
