/*
 * Parcelable full card details, including number and CVC, with an optional postal code and a
 * brand.
 */
package com.privovik.common.data.payment.cards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StripeCardInfo(
    val number: String,
    val expMonth: Int,
    val expYear: Int,
    val cvc: String,
    val postalCode: String?,
    val brand: PaymentCard.Brand,
) : Parcelable
