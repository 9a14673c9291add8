/*
 * Holds a reusable statement that deletes every row of location_filter, with no arguments to bind.
 */
package com.privovik.squire.data.features.search.storage.location;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class LocationFilterDao_Impl$3 extends SharedSQLiteStatement {
    public LocationFilterDao_Impl$3(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM location_filter";
    }
}
