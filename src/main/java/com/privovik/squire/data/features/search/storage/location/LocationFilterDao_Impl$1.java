/*
 * Writes one LocationFilterEntity as a row of the location_filter table. Its id, the five columns
 * taken from its recentSearch object and its two coordinates fill an eight-placeholder insert. A
 * row whose id already exists is skipped rather than replaced, because of the OR IGNORE clause.
 */
package com.privovik.squire.data.features.search.storage.location;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.squire.data.features.search.storage.RecentSearchEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

class LocationFilterDao_Impl$1 extends EntityInsertionAdapter<LocationFilterEntity> {
    public LocationFilterDao_Impl$1(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `location_filter` (`id`,`sourceObjectId`,`shopId`,`searchText`,`addedAtTs`,`typeAsString`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, LocationFilterEntity locationFilterEntity) {
        // Placeholders are 1-based: id is 1, the recent search fields fill 2 to 6, and latitude
        // and longitude fill 7 and 8, matching the column order in createQuery.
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
            return;
        }
        // A missing location stores NULL in both coordinate columns; the early return above keeps
        // these lines from overwriting coordinates that were just bound.
        supportSQLiteStatement.bindNull(7);
        supportSQLiteStatement.bindNull(8);
    }
}
