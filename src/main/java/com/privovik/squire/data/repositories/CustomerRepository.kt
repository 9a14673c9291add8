/*
 * Holds a CurrentCustomerRepository as a public property and adds nothing else.
 */
package com.privovik.squire.data.repositories

import javax.inject.Inject

class CustomerRepository @Inject constructor(
    val currentCustomerRepository: CurrentCustomerRepository
)
