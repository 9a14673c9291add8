/*
 * Hands out the injected CurrentCustomerV3Repository wherever a CurrentCustomerRepository is
 * requested, returning that same instance on every get.
 */
package com.privovik.squire.data.repositories

import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import javax.inject.Inject
import javax.inject.Provider

class CurrentCustomerRepositoryProvider @Inject constructor(
    private val currentCustomerV3Repository: CurrentCustomerV3Repository
) : Provider<CurrentCustomerRepository> {

    override fun get(): CurrentCustomerRepository {
        return currentCustomerV3Repository
    }
}
