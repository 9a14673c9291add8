/*
 * Builds BookingChooseBarberUnlock.Deps for Toothpick, fetching its six arguments from the
 * requesting scope, with no scope, singleton or releasable annotation declared.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock

import com.github.terrakok.cicerone.Router
import com.privovik.alerts.AlertShower
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.data.BookingChooseBarberUnlockArgs
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `BookingChooseBarberUnlock$Deps__Factory` : Factory<BookingChooseBarberUnlock.Deps> {
    override fun createInstance(scope: Scope): BookingChooseBarberUnlock.Deps {
        val target = getTargetScope(scope)
        // The fourth value is looked up as ErrorDelegate but fills the errorConverter parameter,
        // typed ThrowableToTextConverter. ErrorDelegate must therefore be that type for this to
        // compile, and changing either type breaks this factory.
        return BookingChooseBarberUnlock.Deps(
            target.getInstance(BookingChooseBarberUnlockArgs::class.java),
            target.getInstance(BarbersRepository::class.java),
            target.getInstance(AlertShower.Inputs::class.java),
            target.getInstance(ErrorDelegate::class.java), // the app's converter (nothing binds the interface)
            target.getInstance(BookingChooseBarberUnlock.ParentListener::class.java),
            target.getInstance(Router::class.java),
        )
    }

    /**
     * Returns the given scope, so all six lookups start there and walk up its parents.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
