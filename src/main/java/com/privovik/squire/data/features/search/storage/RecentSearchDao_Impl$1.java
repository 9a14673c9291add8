/*
 * Tells Room how to turn a RecentSearchEntity into one new row of recent_search, supplying the
 * insert statement and binding the entity's five fields to its placeholders in column order.
 */
package com.privovik.squire.data.features.search.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

class RecentSearchDao_Impl$1 extends EntityInsertionAdapter {
  public RecentSearchDao_Impl$1(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE skips a row that breaks a uniqueness constraint instead of failing, so the whole
    // insert is not aborted.
    return "INSERT OR IGNORE INTO `recent_search` (`sourceObjectId`,`shopId`,`searchText`,`addedAtTs`,`typeAsString`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object value) {
    RecentSearchEntity _entity = (RecentSearchEntity) value;
    stmt.bindString(1, _entity.sourceObjectId);
    // Only shopId is checked for null; it becomes SQL NULL, while the other strings are bound as
    // they are.
    if (_entity.shopId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _entity.shopId);
    }
    stmt.bindString(3, _entity.searchText);
    stmt.bindLong(4, _entity.addedAtTs);
    stmt.bindString(5, _entity.typeAsString);
  }
}
