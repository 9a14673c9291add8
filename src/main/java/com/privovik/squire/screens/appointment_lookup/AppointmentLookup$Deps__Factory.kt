/*
 * Supplies AppointmentLookup.Deps. The current-customer repository, the appointments repository,
 * the parent listener and the navigator are looked up in the requesting scope, falling back to its
 * parents, and passed by position in the order of the Deps constructor. All flags return false, so
 * every request yields a new Deps.
 */
package com.privovik.squire.screens.appointment_lookup

import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/**
 * Builds Deps from a toothpick Scope, resolving each dependency in constructor order.
 */
class `AppointmentLookup$Deps__Factory` : Factory<AppointmentLookup.Deps> {
    override fun createInstance(scope: Scope): AppointmentLookup.Deps {
        val s = getTargetScope(scope)
        return AppointmentLookup.Deps(
            s.getInstance(CurrentCustomerV3Repository::class.java),
            s.getInstance(AppointmentsRepository::class.java),
            s.getInstance(AppointmentLookup.ParentListener::class.java),
            s.getInstance(Navigator::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
}
