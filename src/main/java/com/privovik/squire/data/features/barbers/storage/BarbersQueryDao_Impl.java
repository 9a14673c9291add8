/*
 * Implements the barber queries on a RoomDatabase. findByShopId and findById bind their SQL
 * argument and hand a BarbersQueryDao_Impl$1 or $2 callable to CoroutinesRoom.execute, which runs
 * it in a transaction and resumes the coroutine with its result. Those callables call back into
 * the relationship loader here, which fills a map from barber id to photo list using
 * barbers_instagram_photos and splits large key sets into batches.
 */
package com.privovik.squire.data.features.barbers.storage;

import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import com.privovik.common.data.storage.converters.LocalDateTimeConverter;
import com.privovik.squire.data.features.common.storage.PhotoEmbeddedEntity;

import androidx.room.util.CursorUtil;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

public final class BarbersQueryDao_Impl
  implements BarbersQueryDao {
  /**
   * Shared with the callables, which open transactions and cursors on it.
   */
  public final RoomDatabase __db;

  /**
   * Created once per DAO and touched by the callables before they convert timestamps.
   */
  public final LocalDateTimeConverter __localDateTimeConverter;

  public BarbersQueryDao_Impl(RoomDatabase __db) {
    this.__localDateTimeConverter = new LocalDateTimeConverter();
    this.__db = __db;
  }

  /**
   * Returns either the list or a suspension marker, following Kotlin's continuation convention.
   * The order column is quoted with backticks because ORDER is an SQL keyword, and rows come back
   * sorted by it.
   */
  @Override
  public Object findByShopId(String shopId,
      Continuation<? super List<BarberAggregated>> continuation) {
    final String _sql = "\n      SELECT * FROM Barbers\n        WHERE shopId = ?\n        ORDER BY `order`\n    ";
    // Takes a pooled statement sized for one argument; the callable releases it after the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, shopId);
    // Passed to Room so the running query can be cancelled along with the coroutine.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true argument asks Room to run the callable inside a transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new BarbersQueryDao_Impl$1(this, _statement), continuation);
  }

  @Override
  public Object findById(String id,
      Continuation<? super BarberAggregated> continuation) {
    // Matches by id with no ordering; the callable turns the first row into the result, or null if
    // there is none.
    final String _sql = "\n      SELECT * FROM Barbers\n        WHERE id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new BarbersQueryDao_Impl$2(this, _statement), continuation);
  }

  /**
   * Appends each photo row to the list stored under its barberId, mutating the lists in _map in
   * place. An empty map returns without running any query.
   */
  public final void __fetchRelationshipbarbersInstagramPhotosAscomExampleModelInstagramPhotoEntity(
      final ArrayMap<String, ArrayList<BarberInstagramPhotoEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches of 999 and load each batch recursively.
    if (_map.size() > 999) {
      // For example, 2500 keys lead to recursive calls with 999, 999, and then 502 keys. The inner
      // map holds the same list objects, so photos added during recursion appear in _map, and
      // clearing the inner map drops only its entries, not the lists.
      final ArrayMap<String, ArrayList<BarberInstagramPhotoEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BarberInstagramPhotoEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipbarbersInstagramPhotosAscomExampleModelInstagramPhotoEntity(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipbarbersInstagramPhotosAscomExampleModelInstagramPhotoEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // One placeholder per key is appended; for example, three keys give IN (?,?,?).
    _stringBuilder.append("SELECT `barberId`,`caption`,`order`,`url`,`thumbnailUrl` FROM `barbers_instagram_photos` WHERE `barberId` IN (");
    final int _inputSize = __mapKeySet.size();
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders built above.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds keys in key-set iteration order starting at index 1, matching the placeholders.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "barberId");
      // Without a barberId column there is nothing to match rows on, so the lists are left empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order of the SELECT above; reordering that list
      // requires changing them.
      final int _cursorIndexOfBarberId = 0;
      final int _cursorIndexOfCaption = 1;
      final int _cursorIndexOfOrder = 2;
      final int _cursorIndexOfUrl = 3;
      final int _cursorIndexOfThumbnailUrl = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<BarberInstagramPhotoEntity> _tmpRelation = _map.getOrDefault(_tmpKey, null);
        // Rows whose barberId is not a key in the map are skipped.
        if (_tmpRelation != null) {
          final BarberInstagramPhotoEntity _item_1;
          final String _tmpBarberId;
          _tmpBarberId = _cursor.getString(_cursorIndexOfBarberId);
          final String _tmpCaption;
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final PhotoEmbeddedEntity _tmpPhoto;
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmpThumbnailUrl;
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
          _tmpPhoto = new PhotoEmbeddedEntity(_tmpUrl,_tmpThumbnailUrl);
          _item_1 = new BarberInstagramPhotoEntity(_tmpBarberId,_tmpPhoto,_tmpCaption,_tmpOrder);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return above.
      _cursor.close();
    }
  }
}
