/*
 * Builds Permissions.Deps for the toothpick injector by looking up each of its five constructor
 * arguments in the scope it is given. The scope is used as it stands, and every annotation flag
 * returns false, so nothing marks the result as scoped, singleton or releasable.
 */
package com.privovik.features.permissions

import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class `Permissions$Deps__Factory` : Factory<Permissions.Deps> {
    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope?): Permissions.Deps {
        // getTargetScope returns its argument unchanged, so a null scope fails here with a
        // NullPointerException before any lookup is made.
        val targetScope = getTargetScope(scope)!!
        val param1: Navigator = targetScope.getInstance(Navigator::class.java)
        val param2: PermissionsManager = targetScope.getInstance(PermissionsManager::class.java)
        val param3: PermissionsRequestLauncher = targetScope.getInstance(PermissionsRequestLauncher::class.java)
        // Generic types are erased at run time, so the lookup is by the raw List class and the
        // cast to List<Permission> is unchecked, which the Suppress on the class silences.
        val param4: List<Permission> = targetScope.getInstance(List::class.java) as List<Permission>
        val param5: Permissions.PermissionsListener = targetScope.getInstance(Permissions.PermissionsListener::class.java)
        return Permissions.Deps(param1, param2, param3, param4, param5)
    }
}
