/*
 * Builds BookingThankYou.Deps for Toothpick by fetching each of its twelve dependencies from the
 * scope it is given. Nothing is cached, so every call creates a new Deps. Each binding must be
 * resolvable from that scope, including the screen's own Inputs, ParentListener and
 * BookingThankYouArgs alongside the shared services.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.content.ClipboardManager
import com.privovik.alerts.AlertShower
import com.privovik.common.external.CalendarEventCreator
import com.privovik.common.external.MapsNavigator
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.thank_you.data.BookingThankYouArgs
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the class name of BookingThankYou.Deps plus "__Factory".
class `BookingThankYou$Deps__Factory` : Factory<BookingThankYou.Deps> {
    override fun createInstance(scope: Scope): BookingThankYou.Deps {
        // getTargetScope returns the scope unchanged, so every lookup runs in the caller's scope.
        val deps = getTargetScope(scope)
        // Arguments are passed by name, so their order here does not have to follow the
        // constructor.
        return BookingThankYou.Deps(
            argNavigator = deps.getInstance(Router::class.java),
            argInputs = deps.getInstance(BookingThankYou.Inputs::class.java),
            argParentListener = deps.getInstance(BookingThankYou.ParentListener::class.java),

            argBookedEntry = deps.getInstance(BookingThankYouArgs::class.java),

            argEventCreator = deps.getInstance(CalendarEventCreator::class.java),
            argMapNavigator = deps.getInstance(MapsNavigator::class.java),
            argErrorDelegate = deps.getInstance(ErrorDelegate::class.java),

            argAlertShowerInputs = deps.getInstance(AlertShower.Inputs::class.java),
            argClipboardManager = deps.getInstance(ClipboardManager::class.java),
            argCurrentScreenInput = deps.getInstance(CurrentScreenInput::class.java),
            argConfigProvider = deps.getInstance(ConfigProvider::class.java),
            argAppointmentsRepository = deps.getInstance(AppointmentsRepository::class.java),
        )
    }

    /**
     * All five annotation flags return false, so Toothpick treats Deps as neither scoped,
     * singleton nor releasable and keeps no instance of it.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
