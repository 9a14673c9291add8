/*
 * Turns the repository's flow of payment data for a customer into a flow of PaymentCardsResult
 * messages. Each emitted value becomes one message, and the flow completes when the repository's
 * flow does.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private suspend fun loadPaymentCardsEffect(
        customerId: String,
        deps: BookingConfirm.Deps
): Flow<BookingConfirm.Msg> {

    return deps.customersRepository.getPaymentCustomer(customerId)
            .map { paymentCards ->
                BookingConfirm.Msg.PaymentCardsResult(paymentCards)
            }
}
