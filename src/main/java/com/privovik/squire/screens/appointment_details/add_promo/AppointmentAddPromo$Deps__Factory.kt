/*
 * Supplies AppointmentAddPromo.Deps. The promo sheet's args, the appointments repository and the
 * parent listener are looked up in the requesting scope and passed by position to the Deps
 * constructor, so their order here must match it. All flags return false, so toothpick creates a
 * fresh Deps per request and keeps none.
 */
package com.privovik.squire.screens.appointment_details.add_promo

import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.screens.appointment_details.add_promo.data.AppointmentAddPromoArgs
import toothpick.Factory
import toothpick.Scope

/**
 * Builds Deps from a toothpick Scope, resolving each dependency in constructor order.
 */
class `AppointmentAddPromo$Deps__Factory` : Factory<AppointmentAddPromo.Deps> {
    override fun createInstance(scope: Scope): AppointmentAddPromo.Deps {
        val s = getTargetScope(scope)
        return AppointmentAddPromo.Deps(
            s.getInstance(AppointmentAddPromoArgs::class.java),
            s.getInstance(AppointmentsRepository::class.java),
            s.getInstance(AppointmentAddPromo.ParentListener::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
}
