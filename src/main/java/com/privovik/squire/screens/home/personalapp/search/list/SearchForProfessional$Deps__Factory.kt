/*
 * Builds SearchForProfessional.Deps for the Toothpick injector by pulling each of its five
 * constructor arguments from the scope it is given. Every annotation query returns false, so
 * nothing marks Deps as singleton, scoped or releasable.
 */
package com.privovik.squire.screens.home.personalapp.search.list

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.network.error.ErrorDelegate

import navigation.Navigator

import toothpick.Factory
import toothpick.Scope

class `SearchForProfessional$Deps__Factory` : Factory<SearchForProfessional.Deps> {

  override fun createInstance(scope: Scope): SearchForProfessional.Deps {
    // getTargetScope hands back the incoming scope unchanged, so all five lookups resolve from the
    // requesting scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Navigator::class.java)
    val param2 = targetScope.getInstance(SearchForProfessional.ParentListener::class.java)
    val param3 = targetScope.getInstance(BarbersRepository::class.java)
    val param4 = targetScope.getInstance(ErrorDelegate::class.java)
    val param5 = targetScope.getInstance(AlertShower.Inputs::class.java)
    // Argument order must match the Deps constructor: router, parent listener, repository, error
    // delegate, alert inputs.
    return SearchForProfessional.Deps(param1, param2, param3, param4, param5)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

}
