/*
 * Builds BookingPromoCode.Deps for Toothpick from the Inputs and Outputs holders in the requested
 * scope.
 */
package com.privovik.squire.screens.booking_flow_v3.promo

import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `BookingPromoCode$Deps__Factory` : Factory<BookingPromoCode.Deps> {
    override fun createInstance(scope: Scope): BookingPromoCode.Deps {
        val target = getTargetScope(scope)
        // The sheet and the confirm screen only reach each other if the scope returns the same
        // Inputs and Outputs instances to both of them.
        return BookingPromoCode.Deps(
            target.getInstance(BookingPromoCode.Inputs::class.java),
            target.getInstance(BookingPromoCode.Outputs::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
