/*
 * Binds a RecentSearchEntity into an update that rewrites every column of the recent_search row
 * sharing its sourceObjectId.
 */
package com.privovik.squire.data.features.search.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

class RecentSearchDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
  public RecentSearchDao_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT stops this statement with an error on a constraint violation; a sourceObjectId that
    // matches no row simply changes nothing.
    return "UPDATE OR ABORT `recent_search` SET `sourceObjectId` = ?,`shopId` = ?,`searchText` = ?,`addedAtTs` = ?,`typeAsString` = ? WHERE `sourceObjectId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object value) {
    RecentSearchEntity _entity = (RecentSearchEntity) value;
    stmt.bindString(1, _entity.sourceObjectId);
    if (_entity.shopId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _entity.shopId);
    }
    stmt.bindString(3, _entity.searchText);
    stmt.bindLong(4, _entity.addedAtTs);
    stmt.bindString(5, _entity.typeAsString);
    // Placeholder 6 is the WHERE key, so the row is found by sourceObjectId and placeholder 1
    // writes that same value back.
    stmt.bindString(6, _entity.sourceObjectId);
  }
}
