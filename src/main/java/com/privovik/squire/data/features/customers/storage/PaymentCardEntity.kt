/*
 * Room row for one stored payment card. It is keyed by the card's id and linked to its owner
 * through customerId, so the DAO can read one customer's cards.
 */
package com.privovik.squire.data.features.customers.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovik.common.data.payment.cards.PaymentCard

@Entity(tableName = "payment_cards")
data class PaymentCardEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "customerId") val customerId: String,
    val brand: PaymentCard.Brand,
    @ColumnInfo(name = "isDefault") val isDefault: Boolean,
    val last4: String,
    @ColumnInfo(name = "expirationMonth") val expirationMonth: Int,
    @ColumnInfo(name = "expirationYear") val expirationYear: Int,
)
