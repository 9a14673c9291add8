/*
 * Builds CardEntry.Deps by resolving each of its five dependencies from the scope it is given.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry

import com.github.terrakok.cicerone.Router
import com.privovik.common.data.payment.PayFacPaymentsRepository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardEntryArgs
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `CardEntry$Deps__Factory` : Factory<CardEntry.Deps> {
    /**
     * Resolution order must match the Deps constructor; the Router here is the Cicerone router,
     * not the flow's Navigator.
     */
    override fun createInstance(scope: Scope): CardEntry.Deps {
        val target = getTargetScope(scope)
        return CardEntry.Deps(
            target.getInstance(CardEntryArgs::class.java),
            target.getInstance(CardEntry.ParentListener::class.java),
            target.getInstance(PayFacPaymentsRepository::class.java),
            target.getInstance(CustomersRepository::class.java),
            target.getInstance(Router::class.java),
        )
    }

    /**
     * Resolves in the scope it is handed.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * With every annotation flag false, Toothpick treats Deps as unscoped and builds a new one on
     * each request.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
