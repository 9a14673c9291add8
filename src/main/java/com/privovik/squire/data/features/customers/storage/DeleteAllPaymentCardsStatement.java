/*
 * Supplies reusable SQL with no parameters that removes every row of payment_cards.
 * DeleteAllPaymentCardsCallable runs it.
 */
package com.privovik.squire.data.features.customers.storage;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

class DeleteAllPaymentCardsStatement extends SharedSQLiteStatement {
    public DeleteAllPaymentCardsStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM payment_cards";
    }
}
