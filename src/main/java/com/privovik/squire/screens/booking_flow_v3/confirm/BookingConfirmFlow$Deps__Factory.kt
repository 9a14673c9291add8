/*
 * Builds BookingConfirmFlow.Deps by pulling each of its six dependencies from the scope it is
 * handed.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm

import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo
import com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirm
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmArgs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `BookingConfirmFlow$Deps__Factory` : Factory<BookingConfirmFlow.Deps> {
    /**
     * The getInstance calls must follow the Deps constructor's parameter order; a type the scope
     * cannot supply makes Toothpick throw here.
     */
    override fun createInstance(scope: Scope): BookingConfirmFlow.Deps {
        val target = getTargetScope(scope)
        return BookingConfirmFlow.Deps(
            target.getInstance(BookingConfirmArgs::class.java),
            target.getInstance(Navigator::class.java),
            target.getInstance(BookingConfirmFlow.ParentListener::class.java),
            target.getInstance(BookingConfirmFlow.Inputs::class.java),
            target.getInstance(BookingConfirm.Inputs::class.java),
            target.getInstance(EditYourInfo.Inputs::class.java),
        )
    }

    /**
     * Dependencies are resolved in the very scope passed in, not in a parent or a named one.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * Every annotation flag is false, so Toothpick treats Deps as unscoped and creates a new one
     * on each request.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
