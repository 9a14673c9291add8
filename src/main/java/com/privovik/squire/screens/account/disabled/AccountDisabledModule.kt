/*
 * Binds DisabledCustomer to a provider that reads the fragment's customer property each time
 * Toothpick asks for one.
 */
package com.privovik.squire.screens.account.disabled

import com.privovik.squire.data.features.customers.DisabledCustomer
import javax.inject.Provider
import toothpick.config.Module

class AccountDisabledModule(
    fragment: AccountDisabledFragment
) : Module() {
    init {
        bind(DisabledCustomer::class.java).toProviderInstance(Provider { fragment.disabledCustomer })
    }
}
