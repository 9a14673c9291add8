/*
 * Builds each PermissionsViewModel from the Permissions.Deps found in the requesting scope.
 * getTargetScope returns that scope unchanged and every annotation flag is false, so Toothpick
 * keeps no instance and ties it to no scope.
 */
package com.privovik.features.permissions

import toothpick.Factory
import toothpick.Scope

class PermissionsViewModel__Factory : Factory<PermissionsViewModel> {
    override fun createInstance(scope: Scope): PermissionsViewModel {
        val targetScope = getTargetScope(scope)
        return PermissionsViewModel(targetScope.getInstance(Permissions.Deps::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
