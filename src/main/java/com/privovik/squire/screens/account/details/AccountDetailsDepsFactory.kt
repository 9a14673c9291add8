/*
 * Builds AccountDetails.Deps for Toothpick. createInstance asks the scope for six dependencies one
 * at a time and passes them by position to the Deps constructor, so the order of the getInstance
 * results must match that constructor's parameter order. Every annotation query answers false, so
 * the binding is not scoped, singleton or releasable, and each call yields a new Deps.
 */
package com.privovik.squire.screens.account.details

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "<class>__Factory" name.
class `AccountDetails$Deps__Factory` : Factory<AccountDetails.Deps> {
  /**
   * Resolves in whatever scope it is handed, so any scope that holds these six bindings can build
   * Deps.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun createInstance(scope: Scope): AccountDetails.Deps {
    val target = getTargetScope(scope)
    val a0: AccountDetails.Inputs = target.getInstance(AccountDetails.Inputs::class.java)
    val a1: Navigator = target.getInstance(Navigator::class.java)
    val a2: CustomersRepository = target.getInstance(CustomersRepository::class.java)
    val a3: CurrentCustomerV3Repository = target.getInstance(CurrentCustomerV3Repository::class.java)
    val a4: ErrorDelegate = target.getInstance(ErrorDelegate::class.java)
    val a5: AlertShower.Inputs = target.getInstance(AlertShower.Inputs::class.java)
    return AccountDetails.Deps(a0, a1, a2, a3, a4, a5)
  }
}
