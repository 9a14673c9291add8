package com.privovik.squire.data.features.appointments

/**
 * A code the customer entered, as the cart took it.
 */
sealed class PromoOrGift {
    abstract val code: String

    data class PromoCode(override val code: String) : PromoOrGift()

    data class GiftCard(override val code: String) : PromoOrGift()
}
