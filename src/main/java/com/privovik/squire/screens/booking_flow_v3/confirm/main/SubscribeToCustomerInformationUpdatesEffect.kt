package com.privovik.squire.screens.booking_flow_v3.confirm.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each customer emitted by the current-customer repository's update flow to a CustomerResult
 * message.
 */
private fun subscribeToCustomerInformationUpdatesEffect(
        deps: BookingConfirm.Deps
): Flow<BookingConfirm.Msg> {
    return deps.customerRepository.customerUpdates
            .map { customer ->
                BookingConfirm.Msg.CustomerResult(customer)
            }
}
