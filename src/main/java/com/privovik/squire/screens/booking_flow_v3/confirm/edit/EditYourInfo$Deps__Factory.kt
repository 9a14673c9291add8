/*
 * Builds EditYourInfo.Deps by pulling its seven dependencies, among them the alert inputs and the
 * error delegate, from the given scope.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.data.EditYourInfoArgs
import sh.Navigator
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `EditYourInfo$Deps__Factory` : Factory<EditYourInfo.Deps> {
    /**
     * Arguments follow the Deps constructor's order; the Navigator here comes from the sh package.
     */
    override fun createInstance(scope: Scope): EditYourInfo.Deps {
        val target = getTargetScope(scope)
        return EditYourInfo.Deps(
            target.getInstance(EditYourInfoArgs::class.java),
            target.getInstance(Navigator::class.java),
            target.getInstance(EditYourInfo.ParentListener::class.java),
            target.getInstance(EditYourInfo.Inputs::class.java),
            target.getInstance(CustomersRepository::class.java),
            target.getInstance(AlertShower.Inputs::class.java),
            target.getInstance(ErrorDelegate::class.java),
        )
    }

    /**
     * Dependencies come from the scope passed in.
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
