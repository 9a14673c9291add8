/*
 * Toothpick factory that builds a Deps by resolving each constructor argument from the scope it is
 * given. Both screens have the same type, so they are told apart by binding names equal to their
 * qualifier annotation class names. The required permissions are looked up as an unnamed raw Set
 * binding.
 */
package com.privovik.features.permissions.guard

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.features.permissions.Permission
import com.privovik.features.permissions.PermissionsManager
import com.privovik.features.permissions.guard.PermissionsGuardedFlow.Deps
import navigation.Navigator
import com.github.terrakok.cicerone.Screen as HandlerTask
import toothpick.Factory
import toothpick.Scope

class `PermissionsGuardedFlow$Deps__Factory` : Factory<Deps> {

  override fun createInstance(scope: Scope): Deps {
    val targetScope = getTargetScope(scope)
    return Deps(
    	guardedScreen = targetScope.getInstance(HandlerTask::class.java, "com.privovik.features.permissions.guard.GuardedScreen") as HandlerTask,
    	permissionsScreen = targetScope.getInstance(HandlerTask::class.java, "com.privovik.features.permissions.guard.PermissionsScreen") as HandlerTask,
    	requiredPermissions = targetScope.getInstance(Set::class.java) as Set<Permission>,
    	permissionsManager = targetScope.getInstance(PermissionsManager::class.java) as PermissionsManager,
    	globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java) as GlobalErrorManager,
    	router = targetScope.getInstance(Navigator::class.java) as Navigator)
  }

  /**
   * Returns the scope it is called with, so every lookup runs in the requesting scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags return false, so Deps is neither scoped nor a singleton, and each request
   * builds a new instance.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
