/*
 * Deletes a PaymentCardEntity by its id, binding that id as the only parameter of a DELETE on
 * payment_cards.
 */
package com.privovik.squire.data.features.customers.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

class PaymentCardDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public PaymentCardDeletionAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `payment_cards` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Only the id is read, so the entity's other fields have no effect on which row is
        // removed.
        statement.bindString(1, ((PaymentCardEntity) item).getId());
    }
}
