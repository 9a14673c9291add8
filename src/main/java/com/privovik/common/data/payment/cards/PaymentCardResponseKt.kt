/*
 * Converts parsed card responses into PaymentCard values, mapping the wire brand enum onto
 * PaymentCard.Brand.
 */
package com.privovik.common.data.payment.cards

/**
 * The receiver is nullable, so a null brand maps to UNKNOWN instead of failing. Because the when
 * is exhaustive, a new wire brand won't compile until it is mapped here.
 */
fun PaymentCardResponse.Details.Brand?.toCardBrand(): PaymentCard.Brand =
    when(this) {
        PaymentCardResponse.Details.Brand.VISA -> PaymentCard.Brand.VISA
        PaymentCardResponse.Details.Brand.MASTER_CARD -> PaymentCard.Brand.MASTER_CARD
        // MASTER folds into MASTER_CARD, while AMEX and AMERICAN_EXPRESS stay distinct brands.
        PaymentCardResponse.Details.Brand.MASTER -> PaymentCard.Brand.MASTER_CARD
        PaymentCardResponse.Details.Brand.AMEX -> PaymentCard.Brand.AMEX
        PaymentCardResponse.Details.Brand.AMERICAN_EXPRESS -> PaymentCard.Brand.AMERICAN_EXPRESS
        PaymentCardResponse.Details.Brand.DISCOVER -> PaymentCard.Brand.DISCOVER
        PaymentCardResponse.Details.Brand.UNION_PAY -> PaymentCard.Brand.UNION_PAY
        PaymentCardResponse.Details.Brand.JCB -> PaymentCard.Brand.JCB
        PaymentCardResponse.Details.Brand.DINERS_CLUB -> PaymentCard.Brand.DINERS_CLUB
        PaymentCardResponse.Details.Brand.UNKNOWN -> PaymentCard.Brand.UNKNOWN
        null -> PaymentCard.Brand.UNKNOWN
    }

/**
 * Copies fields one to one, flattening details into PaymentCard; only the brand is converted.
 */
internal fun PaymentCardResponse.toPaymentCard(): PaymentCard =
    PaymentCard(
        id = id,
        last4 = details.last4,
        expirationMonth = details.expirationMonth,
        expirationYear = details.expirationYear,
        brand = details.brand.toCardBrand(),
        isDefault = isDefault,
    )
