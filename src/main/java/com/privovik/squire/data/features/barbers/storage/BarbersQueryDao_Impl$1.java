/*
 * Runs the shop-barbers query inside one database transaction and turns each row into a
 * BarberAggregated that pairs the barber's columns with its Instagram photos. It reads the cursor
 * twice. The first pass gathers every barber id as a key with an empty list. The outer DAO's
 * relationship loader then fills those lists from barbers_instagram_photos, and a second pass
 * builds the entities. The statement comes bound from BarbersQueryDao_Impl.findByShopId and is
 * released here when the call ends, whether it returns or throws.
 */
package com.privovik.squire.data.features.barbers.storage;

import android.database.Cursor;

import com.privovik.common.data.storage.converters.DateConvertersKt;
import com.privovik.squire.data.features.common.storage.NameEmbeddedEntity;
import com.privovik.squire.data.features.common.storage.PhotoEmbeddedEntity;

import androidx.room.util.CursorUtil;

import androidx.collection.ArrayMap;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

class BarbersQueryDao_Impl$1 implements Callable {
  /**
   * The DAO that owns the database and the converter; its relationship loader is called between
   * the two cursor passes.
   */
  public final BarbersQueryDao_Impl outer;

  /**
   * Query already bound with the shop id; this class closes its cursor and releases it.
   */
  public final RoomSQLiteQuery val$_statement;

  public BarbersQueryDao_Impl$1(BarbersQueryDao_Impl outer, RoomSQLiteQuery val$_statement) {
    this.outer = outer;
    this.val$_statement = val$_statement;
  }

  @Override
  public List<BarberAggregated> call() throws Exception {
    // One transaction keeps the barber rows and their photo rows read from the same database
    // state. It is committed only if setTransactionSuccessful is reached, so an exception anywhere
    // ends it without marking success.
    outer.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(outer.__db, val$_statement, true, null);
      try {
        // Column indexes are looked up once by name and reused for every row; a missing column
        // throws here, before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfInstagramNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramNickName");
        final int _cursorIndexOfNextAvailableTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextAvailableTime");
        final int _cursorIndexOfRequiresPasscode = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresPasscode");
        final int _cursorIndexOfAllowMultipleServices = CursorUtil.getColumnIndexOrThrow(_cursor, "allowMultipleServices");
        final int _cursorIndexOfAdvanceCancelMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceCancelMinutes");
        final int _cursorIndexOfAdvanceBookDays = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceBookDays");
        final int _cursorIndexOfEarlyTipping = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyTipping");
        final int _cursorIndexOfLateTipping = CursorUtil.getColumnIndexOrThrow(_cursor, "lateTipping");
        final int _cursorIndexOfCanCustomerCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "canCustomerCancel");
        final int _cursorIndexOfBookNoPay = CursorUtil.getColumnIndexOrThrow(_cursor, "bookNoPay");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
        // Maps barber id to photo list; the batch loader relies on ArrayMap's index access through
        // keyAt and valueAt. If an id repeats across rows, those rows share one list.
        final ArrayMap<String, ArrayList<BarberInstagramPhotoEntity>> _collectionInstagramPhotos = new ArrayMap<>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionInstagramPhotos.containsKey(_tmpKey)) {
            _collectionInstagramPhotos.put(_tmpKey, new ArrayList<BarberInstagramPhotoEntity>());
          }
        }
        // Rewinds to before the first row. Without it, the second loop's moveToNext would return
        // false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        // Fills the lists in place, so the same list objects later handed to BarberAggregated
        // already hold the photos.
        outer.__fetchRelationshipbarbersInstagramPhotosAscomExampleModelInstagramPhotoEntity(_collectionInstagramPhotos);
        // Pre-sized to the row count, since each row yields exactly one BarberAggregated.
        final List<BarberAggregated> _result = new ArrayList<BarberAggregated>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final BarberEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpShopId;
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
          final long _tmpOrder;
          _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
          final String _tmpInstagramNickName;
          _tmpInstagramNickName = _cursor.isNull(_cursorIndexOfInstagramNickName) ? null : _cursor.getString(_cursorIndexOfInstagramNickName);
          final Long _tmpNextAvailableTime;
          if (_cursor.isNull(_cursorIndexOfNextAvailableTime)) {
            _tmpNextAvailableTime = null;
          } else {
            _tmpNextAvailableTime = _cursor.getLong(_cursorIndexOfNextAvailableTime);
          }
          final LocalDateTime _tmpNextAvailableTime_1;
          // Dereferences the converter so that a null field would throw here; the
          // millisecond-to-date conversion itself is done inline below.
          outer.__localDateTimeConverter.getClass();
          if (_tmpNextAvailableTime != null) {
            // Epoch milliseconds become a wall-clock date-time in the SCHEDULER_TIMEZONE_ID zone;
            // for example, a stored 60000 is the instant one minute past the epoch, shown in that
            // zone. A NULL column stays null.
            _tmpNextAvailableTime_1 = LocalDateTime.ofInstant(Instant.ofEpochMilli(_tmpNextAvailableTime), DateConvertersKt.SCHEDULER_TIMEZONE_ID);
          } else {
            _tmpNextAvailableTime_1 = null;
          }
          final boolean _tmpRequiresPasscode;
          final int _tmp;
          // Booleans are stored as integers: any non-zero value, such as 1 or 2, reads as true,
          // and 0 reads as false.
          _tmp = _cursor.getInt(_cursorIndexOfRequiresPasscode);
          _tmpRequiresPasscode = _tmp != 0;
          final boolean _tmpAllowMultipleServices;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAllowMultipleServices);
          _tmpAllowMultipleServices = _tmp_1 != 0;
          final long _tmpAdvanceCancelMinutes;
          _tmpAdvanceCancelMinutes = _cursor.getLong(_cursorIndexOfAdvanceCancelMinutes);
          final int _tmpAdvanceBookDays;
          _tmpAdvanceBookDays = _cursor.getInt(_cursorIndexOfAdvanceBookDays);
          final boolean _tmpEarlyTipping;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfEarlyTipping);
          _tmpEarlyTipping = _tmp_2 != 0;
          final boolean _tmpLateTipping;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLateTipping);
          _tmpLateTipping = _tmp_3 != 0;
          final boolean _tmpCanCustomerCancel;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCanCustomerCancel);
          _tmpCanCustomerCancel = _tmp_4 != 0;
          final boolean _tmpBookNoPay;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfBookNoPay);
          _tmpBookNoPay = _tmp_5 != 0;
          final NameEmbeddedEntity _tmpName;
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          // The name object is always built, even when both parts are NULL, unlike the avatar
          // below.
          _tmpName = new NameEmbeddedEntity(_tmpFirstName,_tmpLastName);
          final PhotoEmbeddedEntity _tmpAvatar;
          // The avatar is null only when both URL columns are NULL; if either has a value, both
          // strings are read as stored into one PhotoEmbeddedEntity.
          if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfThumbnailUrl)) {
            _tmpAvatar = null;
          } else {
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpThumbnailUrl;
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            _tmpAvatar = new PhotoEmbeddedEntity(_tmpUrl,_tmpThumbnailUrl);
          }
          _item = new BarberEntity(_tmpId,_tmpShopId,_tmpOrder,_tmpName,_tmpAvatar,_tmpInstagramNickName,_tmpNextAvailableTime_1,_tmpRequiresPasscode,_tmpAllowMultipleServices,_tmpAdvanceCancelMinutes,_tmpAdvanceBookDays,_tmpEarlyTipping,_tmpLateTipping,_tmpCanCustomerCancel,_tmpBookNoPay);
          // The first pass put every id in the map, so this lookup finds a list, which is empty
          // when the barber has no photos.
          final ArrayList<BarberInstagramPhotoEntity> _tmpInstagramPhotosCollection = _collectionInstagramPhotos.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
          final BarberAggregated _item_1 = new BarberAggregated(_item,_tmpInstagramPhotosCollection);
          _result.add(_item_1);
        }
        // Marks the transaction for commit before returning; endTransaction in the outer finally
        // then commits it.
        outer.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before endTransaction runs, on both
        // success and failure.
        _cursor.close();
        val$_statement.release();
      }
    } finally {
      outer.__db.endTransaction();
    }
  }
}
