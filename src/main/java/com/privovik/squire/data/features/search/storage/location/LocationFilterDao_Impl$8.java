/*
 * Reads the first row of location_filter, if there is one, and rebuilds a LocationFilterEntity
 * from it, returning null for an empty table. Column positions are looked up by name first. The
 * recentSearch and location parts are each rebuilt only when their columns hold data, mirroring
 * how the insert and update adapters store a missing part as NULLs. The cursor and the pooled
 * query are released in finally whether or not reading succeeds.
 */
package com.privovik.squire.data.features.search.storage.location;

import android.database.Cursor;

import com.privovik.squire.data.features.search.storage.RecentSearchEntity;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

class LocationFilterDao_Impl$8 implements Callable<LocationFilterEntity> {
    public final LocationFilterDao_Impl dao;
    public final RoomSQLiteQuery query;

    public LocationFilterDao_Impl$8(LocationFilterDao_Impl daoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = daoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final LocationFilterEntity call() {
        RecentSearchEntity recentSearchEntity;
        LocationFilterEntity locationFilterEntity = null;
        LocationFilterEntity.Location location = null;
        Cursor query2 = DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndexOrThrow fails at once if the result lacks an expected column, instead
            // of reading from a wrong index.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query2, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query2, "sourceObjectId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query2, "shopId");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query2, "searchText");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query2, "addedAtTs");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query2, "typeAsString");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query2, "latitude");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query2, "longitude");
            // moveToFirst is false for an empty result, so locationFilterEntity stays null and
            // null is returned.
            if (query2.moveToFirst()) {
                String string = query2.getString(columnIndex);
                // The recent search counts as absent only when all five of its columns are NULL;
                // if any one holds a value, a RecentSearchEntity is built.
                if (query2.isNull(columnIndex2) && query2.isNull(columnIndex3) && query2.isNull(columnIndex4) && query2.isNull(columnIndex5) && query2.isNull(columnIndex6)) {
                    recentSearchEntity = null;
                } else {
                    String string2 = query2.getString(columnIndex2);
                    // shopId is the only recent search column checked for NULL on its own,
                    // matching the insert binding, which writes NULL only for a null shopId.
                    String string3 = query2.isNull(columnIndex3) ? null : query2.getString(columnIndex3);
                    String string4 = query2.getString(columnIndex4);
                    long j = query2.getLong(columnIndex5);
                    String string5 = query2.getString(columnIndex6);
                    recentSearchEntity = new RecentSearchEntity(string2, string3, string4, j, string5);
                }
                // A location is built when at least one coordinate is non-NULL; both NULL gives a
                // null location, as written by the adapters for a missing location.
                if (!query2.isNull(columnIndex7) || !query2.isNull(columnIndex8)) {
                    double d = query2.getDouble(columnIndex7);
                    double d2 = query2.getDouble(columnIndex8);
                    location = new LocationFilterEntity.Location(d, d2);
                }
                locationFilterEntity = new LocationFilterEntity(string, recentSearchEntity, location);
            }
            return locationFilterEntity;
        } finally {
            // Both run even when reading throws; after release the query object goes back to
            // Room's pool and must not be used again.
            query2.close();
            query.release();
        }
    }
}
