/*
 * Builds the time flow's Deps by looking each constructor argument up in the scope it is asked
 * from. That scope must already hold bindings for the flow arguments, the navigator and the flow's
 * parent listener, or the lookup fails.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time

import com.privovik.squire.screens.booking_flow_v3.choose_time.data.BookingChooseTimeFlowArgs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `BookingChooseTimeFlow$Deps__Factory` : Factory<BookingChooseTimeFlow.Deps> {
    /**
     * A new Deps is built on every call. Nothing is cached, because every flag below reports no
     * scope, singleton or releasable annotation.
     */
    override fun createInstance(scope: Scope): BookingChooseTimeFlow.Deps {
        val target = getTargetScope(scope)
        return BookingChooseTimeFlow.Deps(
            target.getInstance(BookingChooseTimeFlowArgs::class.java),
            target.getInstance(Navigator::class.java),
            target.getInstance(BookingChooseTimeFlow.ParentListener::class.java),
        )
    }

    /**
     * The asking scope is used as is, so a binding resolves from that scope or its parents.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
