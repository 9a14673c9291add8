/*
 * Converts a PaymentCard into its Room row. Each card field is copied one to one, and the owning
 * customer's id comes from the caller.
 */
@file:JvmName("PaymentCardEntityKt")

package com.privovik.squire.data.features.customers.storage

import com.privovik.common.data.payment.cards.PaymentCard

fun PaymentCard.toPaymentCardEntity(customerId: String) = PaymentCardEntity(
    id = id,
    customerId = customerId,
    brand = brand,
    isDefault = isDefault,
    last4 = last4,
    expirationMonth = expirationMonth,
    expirationYear = expirationYear,
)
