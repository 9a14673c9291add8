/*
 * Updates the customer from the contact form state and returns the result as a message.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.ContactInformation

/**
 * A null email or phone throws before the repository is called.
 */
internal suspend fun BookingFlow.Deps.updateCustomerRequiredInformation(
    customerId: String,
    state: ContactInformation.State
): BookingFlow.Msg.CustomerUpdateResult =
    customersRepository.updateCustomer(customerId, state.name, state.email!!, state.phone!!)
        .let { BookingFlow.Msg.CustomerUpdateResult(it) }
