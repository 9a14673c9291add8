package com.privovik.squire.data.features.search.storage;

import android.database.Cursor;

import g4.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y8.h1_2;

import yi.e_2;

class RecentSearchDao_Impl$8 implements Callable<List<RecentSearchEntity>> {
  public final RecentSearchDao_Impl owner;
  public final h1_2 query;

  public RecentSearchDao_Impl$8(RecentSearchDao_Impl this$0, h1_2 val$query) {
    this.owner = this$0;
    this.query = val$query;
  }

  @Override
  public final List<RecentSearchEntity> call() {
    // Both the cursor and the query are released in the finally, whether the rows map cleanly or
    // an exception escapes.
    final Cursor _cursor = e_2.K(this.owner.database, query, false);
    try {
      // Column positions are looked up by name once, before the loop, so mapping does not depend
      // on the table's column order.
      final int _cursorIndexOfSourceObjectId = t_2.B(_cursor, "sourceObjectId");
      final int _cursorIndexOfShopId = t_2.B(_cursor, "shopId");
      final int _cursorIndexOfSearchText = t_2.B(_cursor, "searchText");
      final int _cursorIndexOfAddedAtTs = t_2.B(_cursor, "addedAtTs");
      final int _cursorIndexOfTypeAsString = t_2.B(_cursor, "typeAsString");
      // The list is presized to the row count. Zero rows yield an empty list, never null.
      final List<RecentSearchEntity> _result = new ArrayList<RecentSearchEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpSourceObjectId;
        _tmpSourceObjectId = _cursor.getString(_cursorIndexOfSourceObjectId);
        final String _tmpShopId;
        // shopId is the only nullable column, so it alone is checked. The other columns are read
        // directly.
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
      _cursor.close();
      query.release();
    }
  }
}
