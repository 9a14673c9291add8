/*
 * Builds AuthFlow.Deps for the Toothpick injector. createInstance looks up each of the six
 * constructor arguments in the given scope, in the same order as the Deps constructor parameters,
 * and getTargetScope hands back that same scope unchanged. Every annotation query answers false,
 * so the factory reports no scope, singleton or releasable marking.
 */
package com.privovik.squire.screens.auth_flow.flow

import toothpick.Factory
import toothpick.Scope

class `AuthFlow$Deps__Factory` : Factory<AuthFlow.Deps> {
  override fun createInstance(scope: Scope): AuthFlow.Deps {
    val scope = getTargetScope(scope)
    return AuthFlow.Deps(
        scope.getInstance(com.privovik.squire.screens.auth_flow.flow.data.AuthFlowArgs::class.java),
        scope.getInstance(navigation.Navigator::class.java),
        scope.getInstance(com.privovik.squire.screens.auth_flow.flow.AuthFlow.ParentListener::class.java),
        scope.getInstance(com.privovik.alerts.AlertShower.Inputs::class.java),
        scope.getInstance(com.privovik.squire.data.network.error.ErrorDelegate::class.java),
        scope.getInstance(com.privovik.squire.screens.auth_flow.sign_in.SignIn.Inputs::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
