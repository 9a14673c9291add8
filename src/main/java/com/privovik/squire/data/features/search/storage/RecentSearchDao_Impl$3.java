/*
 * Supplies the reusable statement that deletes every row of recent_search; clearAll acquires it,
 * runs it and releases it.
 */
package com.privovik.squire.data.features.search.storage;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

class RecentSearchDao_Impl$3 extends SharedSQLiteStatement {
  public RecentSearchDao_Impl$3(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM recent_search";
  }
}
