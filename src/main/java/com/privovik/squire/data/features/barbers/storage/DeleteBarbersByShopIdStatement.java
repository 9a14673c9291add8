/*
 * Supplies reusable SQL that deletes every row of Barbers whose shopId equals the single bound
 * parameter.
 */
package com.privovik.squire.data.features.barbers.storage;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

class DeleteBarbersByShopIdStatement extends SharedSQLiteStatement {
    public DeleteBarbersByShopIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Barbers WHERE shopId = ?";
    }
}
