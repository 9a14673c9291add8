/*
 * Builds an EditPaymentMethod.Deps for Toothpick from three lookups in the scope it is handed. No
 * annotation flag is set, so nothing is cached and each request yields a fresh Deps.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method

import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.data.EditPaymentMethodArgs

import sh.Navigator

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by class name, so this name must stay as it is.
class `EditPaymentMethod$Deps__Factory` : Factory<EditPaymentMethod.Deps> {

    override fun createInstance(scope: Scope): EditPaymentMethod.Deps {
        // The target scope is the given scope itself, so all three lookups run against the
        // caller's scope.
        val targetScope = getTargetScope(scope)
        val args = targetScope.getInstance(EditPaymentMethodArgs::class.java)
        val navigator = targetScope.getInstance(Navigator::class.java)
        val parentListener = targetScope.getInstance(EditPaymentMethod.ParentListener::class.java)
        // The arguments must stay in the order args, navigator, parentListener to match the Deps
        // constructor.
        return EditPaymentMethod.Deps(args, navigator, parentListener)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Every annotation flag returns false, so Toothpick treats Deps as unscoped and
     * non-releasable.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
