/*
 * Supplies AppointmentList.Deps. It looks up seven bindings in the requesting scope, falling back
 * to its parents: the list args, the navigator, the repository, the parent listener, the list's
 * Inputs flow, the alert inputs and the error delegate. They are passed by position in the order
 * of the Deps constructor. With every flag false, toothpick builds a fresh Deps per request,
 * though the bound objects it receives may be shared.
 */
package com.privovik.squire.screens.appointment_list

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.appointment_list.data.AppointmentListArgs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/**
 * Builds Deps from a toothpick Scope, resolving each dependency in constructor order.
 */
class `AppointmentList$Deps__Factory` : Factory<AppointmentList.Deps> {
    override fun createInstance(scope: Scope): AppointmentList.Deps {
        val s = getTargetScope(scope)
        return AppointmentList.Deps(
            s.getInstance(AppointmentListArgs::class.java),
            s.getInstance(Navigator::class.java),
            s.getInstance(AppointmentsRepository::class.java),
            s.getInstance(AppointmentList.ParentListener::class.java),
            s.getInstance(AppointmentList.Inputs::class.java),
            s.getInstance(AlertShower.Inputs::class.java),
            s.getInstance(ErrorDelegate::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
}
