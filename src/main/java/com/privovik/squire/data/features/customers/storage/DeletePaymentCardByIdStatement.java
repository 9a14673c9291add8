/*
 * Supplies reusable SQL that removes the payment_cards row whose id equals the one bound
 * parameter. PaymentCardsDao_Impl.deleteById uses it.
 */
package com.privovik.squire.data.features.customers.storage;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

class DeletePaymentCardByIdStatement extends SharedSQLiteStatement {
    public DeletePaymentCardByIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM payment_cards WHERE id = ?";
    }
}
