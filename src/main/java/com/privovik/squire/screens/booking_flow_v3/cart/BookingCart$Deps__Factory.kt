/*
 * Builds BookingCart.Deps from a Toothpick scope by fetching each of its five constructor
 * arguments from that same scope. No scoping or singleton behaviour applies.
 */
package com.privovik.squire.screens.booking_flow_v3.cart

import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowingInput
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `BookingCart$Deps__Factory` : Factory<BookingCart.Deps> {
    override fun createInstance(scope: Scope): BookingCart.Deps {
        // getTargetScope returns the scope it is given, so every lookup goes to the scope that
        // asked.
        val target = getTargetScope(scope)
        // The argument order must match the constructor of Deps: inputs, parent listener, current
        // screen, overlay showing, config.
        return BookingCart.Deps(
            target.getInstance(BookingCart.Inputs::class.java),
            target.getInstance(BookingCart.ParentListener::class.java),
            target.getInstance(CurrentScreenInput::class.java),
            target.getInstance(OverlayShowingInput::class.java),
            target.getInstance(ConfigProvider::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * With every flag false, Toothpick keeps no instance, so each request builds a new Deps.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
