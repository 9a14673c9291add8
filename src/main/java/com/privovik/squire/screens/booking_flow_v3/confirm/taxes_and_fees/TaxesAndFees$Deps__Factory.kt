/*
 * Builds TaxesAndFees.Deps for Toothpick by fetching TaxesAndFeesArgs and Navigator from the scope
 * it is asked with.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees

import com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.data.TaxesAndFeesArgs
import sh.Navigator
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `TaxesAndFees$Deps__Factory` : Factory<TaxesAndFees.Deps> {
    override fun createInstance(scope: Scope): TaxesAndFees.Deps {
        val target = getTargetScope(scope)
        return TaxesAndFees.Deps(
            target.getInstance(TaxesAndFeesArgs::class.java),
            target.getInstance(Navigator::class.java),
        )
    }

    /**
     * getTargetScope returns the given scope, so both instances resolve from the caller's scope.
     * The false flags declare no scope, singleton or releasable annotations, so each request
     * creates a new Deps.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
