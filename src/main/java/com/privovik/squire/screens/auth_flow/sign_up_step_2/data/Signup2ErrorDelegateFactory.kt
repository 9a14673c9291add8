/*
 * Builds Signup2ErrorDelegate for Toothpick by fetching the ErrorDelegate bound in the requesting
 * scope and passing it to the constructor. getTargetScope returns the caller's own scope and every
 * has...Annotation method answers false, so Toothpick neither moves the lookup to another scope
 * nor keeps the result for reuse.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2.data

import com.privovik.squire.data.network.error.ErrorDelegate
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for Signup2ErrorDelegate: a new one on each request, over the scope's
 * ErrorDelegate.
 */
class Signup2ErrorDelegate__Factory : Factory<Signup2ErrorDelegate> {
    override fun createInstance(scope: Scope) = Signup2ErrorDelegate(scope.getInstance(ErrorDelegate::class.java))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false
}
