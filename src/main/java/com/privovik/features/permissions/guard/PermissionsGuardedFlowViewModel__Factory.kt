/*
 * Toothpick factory that builds a PermissionsGuardedFlowViewModel from a SavedStateHandle and the
 * flow's Deps, both looked up in the scope it is given; it holds no state and makes a new view
 * model on every createInstance call.
 */
package com.privovik.features.permissions.guard

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class PermissionsGuardedFlowViewModel__Factory : Factory<PermissionsGuardedFlowViewModel> {
    override fun createInstance(scope: Scope): PermissionsGuardedFlowViewModel {
        val targetScope = getTargetScope(scope)
        // Arguments are positional, so their order must track the view model's constructor.
        return PermissionsGuardedFlowViewModel(
            targetScope.getInstance(SavedStateHandle::class.java),
            targetScope.getInstance(PermissionsGuardedFlow.Deps::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
