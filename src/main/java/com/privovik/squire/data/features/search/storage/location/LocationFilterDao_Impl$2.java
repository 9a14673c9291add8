/*
 * Writes an existing LocationFilterEntity back to its location_filter row. It binds the same eight
 * column values as the insert adapter, plus the id again as a ninth placeholder that selects the
 * row to change. OR ABORT makes a constraint violation fail the statement instead of being
 * ignored.
 */
package com.privovik.squire.data.features.search.storage.location;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.squire.data.features.search.storage.RecentSearchEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

class LocationFilterDao_Impl$2 extends EntityDeletionOrUpdateAdapter<LocationFilterEntity> {
    public LocationFilterDao_Impl$2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `location_filter` SET `id` = ?,`sourceObjectId` = ?,`shopId` = ?,`searchText` = ?,`addedAtTs` = ?,`typeAsString` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, LocationFilterEntity locationFilterEntity) {
        // Column order and the NULL handling for recentSearch and location match the insert
        // binding, so a row written by either adapter reads back the same way.
        supportSQLiteStatement.bindString(1, locationFilterEntity.id);
        RecentSearchEntity recentSearchEntity = locationFilterEntity.recentSearch;
        if (recentSearchEntity != null) {
            supportSQLiteStatement.bindString(2, recentSearchEntity.sourceObjectId);
            if (recentSearchEntity.shopId == null) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindString(3, recentSearchEntity.shopId);
            }
            supportSQLiteStatement.bindString(4, recentSearchEntity.searchText);
            supportSQLiteStatement.bindLong(5, recentSearchEntity.addedAtTs);
            supportSQLiteStatement.bindString(6, recentSearchEntity.typeAsString);
        } else {
            supportSQLiteStatement.bindNull(2);
            supportSQLiteStatement.bindNull(3);
            supportSQLiteStatement.bindNull(4);
            supportSQLiteStatement.bindNull(5);
            supportSQLiteStatement.bindNull(6);
        }
        LocationFilterEntity.Location location = locationFilterEntity.location;
        if (location != null) {
            supportSQLiteStatement.bindDouble(7, location.latitude);
            supportSQLiteStatement.bindDouble(8, location.longitude);
        } else {
            supportSQLiteStatement.bindNull(7);
            supportSQLiteStatement.bindNull(8);
        }
        // Placeholder 9 belongs to the WHERE clause; the same id also goes into placeholder 1, so
        // the row keeps its key, and if no row has this id nothing changes.
        supportSQLiteStatement.bindString(9, locationFilterEntity.id);
    }
}
