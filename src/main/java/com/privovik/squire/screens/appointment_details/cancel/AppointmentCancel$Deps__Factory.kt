/*
 * Supplies AppointmentCancel.Deps. It looks up five bindings in the requesting scope, falling back
 * to its parents: the cancel args, the appointments repository, the parent listener, the alert
 * inputs and the error delegate. They are passed by position, so their order must follow the Deps
 * constructor. With every flag false, toothpick builds a new Deps per request and caches none.
 */
package com.privovik.squire.screens.appointment_details.cancel

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.appointment_details.cancel.data.AppointmentCancelArgs
import toothpick.Factory
import toothpick.Scope

/**
 * Builds Deps from a toothpick Scope, resolving each dependency in constructor order.
 */
class `AppointmentCancel$Deps__Factory` : Factory<AppointmentCancel.Deps> {
    override fun createInstance(scope: Scope): AppointmentCancel.Deps {
        val s = getTargetScope(scope)
        return AppointmentCancel.Deps(
            s.getInstance(AppointmentCancelArgs::class.java),
            s.getInstance(AppointmentsRepository::class.java),
            s.getInstance(AppointmentCancel.ParentListener::class.java),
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
