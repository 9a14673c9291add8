/*
 * Reads every row that the given query yields into a list of RecentSearchEntity, keeping the
 * cursor's order. For the getAll query that means newest addedAtTs first: stamps 100, 300 and 200
 * come back as 300, 200, 100. The query object is consumed by this call.
 */
package com.privovik.squire.data.features.search.storage;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

class RecentSearchDao_Impl$8 implements Callable<List<RecentSearchEntity>> {
  public final RecentSearchDao_Impl owner;
  public final RoomSQLiteQuery query;

  public RecentSearchDao_Impl$8(RecentSearchDao_Impl this$0, RoomSQLiteQuery val$query) {
    this.owner = this$0;
    this.query = val$query;
  }

  @Override
  public final List<RecentSearchEntity> call() {
    // false returns the cursor as it is rather than a copied one, and null means no cancellation
    // signal is attached at this level.
    final Cursor _cursor = DBUtil.query(this.owner.database, query, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfSourceObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceObjectId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
      final int _cursorIndexOfAddedAtTs = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAtTs");
      final int _cursorIndexOfTypeAsString = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAsString");
      // Sized to the row count, so adding the rows never has to regrow the list.
      final List<RecentSearchEntity> _result = new ArrayList<RecentSearchEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpSourceObjectId;
        _tmpSourceObjectId = _cursor.getString(_cursorIndexOfSourceObjectId);
        final String _tmpShopId;
        // shopId is the one column read with an isNull check first, so an empty shop comes back as
        // null.
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final long _tmpAddedAtTs;
        _tmpAddedAtTs = _cursor.getLong(_cursorIndexOfAddedAtTs);
        final String _tmpTypeAsString;
        _tmpTypeAsString = _cursor.getString(_cursorIndexOfTypeAsString);
        _result.add(new RecentSearchEntity(_tmpSourceObjectId,_tmpShopId,_tmpSearchText,_tmpAddedAtTs,_tmpTypeAsString));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even on failure; once released, the
      // query returns to Room's pool and must not be used again.
      _cursor.close();
      query.release();
    }
  }
}
