/*
 * Toothpick factory that builds EditPhone.Deps. createInstance resolves six dependencies from the
 * target scope and passes them to the constructor: the current-customer repository, the customers
 * and users repositories, the navigator, the alert inputs and the error delegate. getTargetScope
 * returns the given scope unchanged, so every dependency comes from the scope the request was made
 * in. Each has* flag reports false, so the factory declares no scope, singleton or releasable
 * annotation.
 */
package com.privovik.squire.screens.account.edit_phone

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

class `EditPhone$Deps__Factory` : Factory<EditPhone.Deps> {
    override fun createInstance(scope: Scope): EditPhone.Deps {
        val targetScope = getTargetScope(scope)
        val currentCustomerRepository = targetScope.getInstance(CurrentCustomerV3Repository::class.java)
        val customersRepository = targetScope.getInstance(CustomersRepository::class.java)
        val usersRepository = targetScope.getInstance(UsersRepository::class.java)
        val navigator = targetScope.getInstance(Navigator::class.java)
        val alertInputs = targetScope.getInstance(AlertShower.Inputs::class.java)
        val errorDelegate = targetScope.getInstance(ErrorDelegate::class.java)
        // Argument order must match the parameter order of the EditPhone.Deps constructor, because
        // the arguments are passed by position.
        return EditPhone.Deps(currentCustomerRepository, customersRepository, usersRepository, navigator, alertInputs, errorDelegate)
    }
    
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    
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
