/*
 * Room access to the payment_cards table: clear it, read one customer's cards, upsert a batch, and
 * delete one card by id.
 */
package com.privovik.squire.data.features.customers.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
interface PaymentCardsDao {

    @Transaction
    @Query("DELETE FROM payment_cards")
    suspend fun deleteAll()

    @Transaction
    @Query("SELECT * FROM payment_cards WHERE customerId = :customerId")
    suspend fun getByCustomerId(customerId: String): List<PaymentCardEntity>

    @Transaction
    @Upsert
    suspend fun upsertAll(payments: List<PaymentCardEntity>)

    /**
     * Not a suspend function, so it blocks the calling thread until the delete finishes.
     */
    @Transaction
    @Query("DELETE FROM payment_cards WHERE id = :id")
    fun deleteById(id: String)
}
