/*
 * Builds BookingChooseBarberFlow.Deps for Toothpick from the requesting scope: the flow args, the
 * navigator, the flow's parent listener and the barber grid's Inputs. It declares no scope,
 * singleton or releasable annotation and targets the scope it is given.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber

import com.privovik.squire.screens.booking_flow_v3.choose_barber.data.BookingChooseBarberFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `BookingChooseBarberFlow$Deps__Factory` : Factory<BookingChooseBarberFlow.Deps> {
    override fun createInstance(scope: Scope): BookingChooseBarberFlow.Deps {
        val target = getTargetScope(scope)
        // Each argument is looked up by class in that scope or its parents, so a type bound
        // nowhere on that chain makes this lookup fail when Deps is first requested.
        return BookingChooseBarberFlow.Deps(
            target.getInstance(BookingChooseBarberFlowArgs::class.java),
            target.getInstance(Navigator::class.java),
            target.getInstance(BookingChooseBarberFlow.ParentListener::class.java),
            target.getInstance(BookingChooseBarberSelection.Inputs::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
