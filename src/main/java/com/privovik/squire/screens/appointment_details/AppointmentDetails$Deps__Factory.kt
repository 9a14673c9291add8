/*
 * Supplies AppointmentDetails.Deps to toothpick. Ten bindings, from the screen's args and parent
 * listener to the maps, calendar and auth helpers, are looked up in the requesting scope and
 * passed by position. The argument list must therefore track the parameter order of the Deps
 * constructor. The five flags all return false, marking Deps as neither scoped, singleton nor
 * releasable, so each request gets a new instance.
 */
package com.privovik.squire.screens.appointment_details

import com.privovik.alerts.AlertShower
import com.privovik.common.external.CalendarEventCreator
import com.privovik.common.external.MapsNavigator
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/**
 * Builds Deps from a toothpick Scope, resolving each dependency in constructor order.
 */
class `AppointmentDetails$Deps__Factory` : Factory<AppointmentDetails.Deps> {
    override fun createInstance(scope: Scope): AppointmentDetails.Deps {
        val s = getTargetScope(scope)
        return AppointmentDetails.Deps(
            s.getInstance(AppointmentDetailsArgs::class.java),
            s.getInstance(Navigator::class.java),
            s.getInstance(AppointmentsRepository::class.java),
            s.getInstance(ErrorDelegate::class.java),
            s.getInstance(AlertShower.Inputs::class.java),
            s.getInstance(AppointmentDetails.ParentListener::class.java),
            s.getInstance(MapsNavigator::class.java),
            s.getInstance(CalendarEventCreator::class.java),
            s.getInstance(AuthManager::class.java),
            s.getInstance(AppointmentDetails.Inputs::class.java),
        )
    }

    /**
     * Resolution begins in the requesting scope itself, and toothpick falls back to parent scopes
     * for bindings not found there.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
}
