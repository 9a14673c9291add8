/*
 * Builds a BookingChooseBarberSelection.Deps for the Toothpick injector by resolving ten
 * dependencies from a scope and passing them, in order, to the Deps constructor. Lookups run in
 * the scope handed in, because getTargetScope returns it unchanged. Every annotation query answers
 * false, so the factory marks the result as neither scoped, singleton nor releasable.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import toothpick.Factory
import toothpick.Scope

class `BookingChooseBarberSelection$Deps__Factory` : Factory<com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps> {
    override fun createInstance(scope: Scope): com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps {
        
        // The shadowing val keeps all later lookups on the target scope, which here is the same
        // scope object that was passed in.
        val scope = getTargetScope(scope)
        
        val param1 = scope.getInstance(com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.data.BookingChooseBarberSelectionArgs::class.java)
        val param2 = scope.getInstance(sh.Navigator::class.java)
        // Unlike param2, this Navigator comes from the binding named by the overlay class string,
        // so the two Navigator parameters can resolve to different instances.
        val param3 = scope.getInstance(sh.Navigator::class.java, "com.privovik.squire.screens.booking_flow_v3.booking.BookingOverlay")
        val param4 = scope.getInstance(com.privovik.squire.data.features.barbers.BarbersRepository::class.java)
        val param5 = scope.getInstance(com.privovik.squire.data.network.error.ErrorDelegate::class.java)
        val param6 = scope.getInstance(com.privovik.alerts.AlertShower.Inputs::class.java)
        val param7 = scope.getInstance(com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.ParentListener::class.java)
        val param8 = scope.getInstance(com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Inputs::class.java)
        val param9 = scope.getInstance(com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.ToolbarInputs::class.java)
        val param10 = scope.getInstance(com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput::class.java)
        // Arguments are positional, so their order must match the Deps constructor. Swapping the
        // two Navigator arguments would still compile but give each field the other navigator.
        return com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps(
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                param7,
                param8,
                param9,
                param10)
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
