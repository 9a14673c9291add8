/*
 * Implements BarbersSyncDao on a RoomDatabase. Plain inserts and the shop delete are wrapped in
 * Callables that CoroutinesRoom.execute runs. The aggregated insert and replace go to
 * RoomDatabase.withTransaction as suspending blocks that call back into the interface's default
 * methods. The constructor builds the insertion adapters and the shared delete statement once. The
 * helper classes read them back through this instance's public fields, so those fields are set
 * before any DAO method can use them.
 */
package com.privovik.squire.data.features.barbers.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.common.data.storage.converters.LocalDateTimeConverter;
import com.privovik.squire.data.features.common.storage.NameEmbeddedEntity;
import com.privovik.squire.data.features.common.storage.PhotoEmbeddedEntity;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.chrono.ChronoLocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabaseKt;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class BarbersSyncDao_Impl implements BarbersSyncDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfBarberEntity;
    public final EntityInsertionAdapter __insertionAdapterOfBarberInstagramPhotoEntity;
    public final LocalDateTimeConverter __localDateTimeConverter = new LocalDateTimeConverter();
    public final SharedSQLiteStatement __preparedStmtOfDeleteByShopId;

    public BarbersSyncDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBarberEntity = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // Columns 14 to 17 come from the embedded name and avatar. The placeholder order
                // here fixes the index that each bind call below must use.
                return "INSERT OR REPLACE INTO `barbers` (`id`,`shopId`,`order`,`instagramNickName`,`nextAvailableTime`,`requiresPasscode`,`allowMultipleServices`,`advanceCancelMinutes`,`advanceBookDays`,`earlyTipping`,`lateTipping`,`canCustomerCancel`,`bookNoPay`,`firstName`,`lastName`,`url`,`thumbnailUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                BarberEntity value = (BarberEntity) item;
                Long instant;
                statement.bindString(1, value.getId());
                statement.bindString(2, value.getShopId());
                statement.bindLong(3, value.getOrder());
                // Nullable text columns get bindNull instead of bindString, so an absent nickname
                // is stored as SQL NULL.
                if (value.getInstagramNickName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getInstagramNickName());
                }
                BarbersSyncDao_Impl.this.__localDateTimeConverter.getClass();
                // Stored as epoch milliseconds in UTC
                ChronoLocalDateTime nextAvailableTime = value.getNextAvailableTime();
                // Example: a nextAvailableTime of 1970-01-01T00:00:01 becomes an Instant one
                // second after the epoch and is bound as 1000. A null time leaves instant null,
                // and NULL is bound in column 5.
                if (nextAvailableTime != null) {
                    Instant utcInstant = nextAvailableTime.toInstant(ZoneOffset.UTC);
                    instant = utcInstant != null ? Long.valueOf(utcInstant.toEpochMilli()) : null;
                } else {
                    instant = null;
                }
                if (instant == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, instant.longValue());
                }
                // Booleans are stored as 1 for true and 0 for false, because SQLite has no boolean
                // column type.
                statement.bindLong(6, value.getRequiresPasscode() ? 1 : 0);
                statement.bindLong(7, value.getAllowMultipleServices() ? 1 : 0);
                statement.bindLong(8, value.getAdvanceCancelMinutes());
                statement.bindLong(9, value.getAdvanceBookDays());
                statement.bindLong(10, value.getEarlyTipping() ? 1 : 0);
                statement.bindLong(11, value.getLateTipping() ? 1 : 0);
                statement.bindLong(12, value.getCanCustomerCancel() ? 1 : 0);
                statement.bindLong(13, value.getBookNoPay() ? 1 : 0);
                // The name object itself is read without a null check, so only its first and last
                // name parts may be null.
                NameEmbeddedEntity name = value.getName();
                if (name.getFirstName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, name.getFirstName());
                }
                if (name.getLastName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, name.getLastName());
                }
                PhotoEmbeddedEntity image = value.getAvatar();
                // A missing avatar stores NULL in both url and thumbnailUrl. When an avatar is
                // present, both values are bound and the early return skips the NULL binds below.
                if (image != null) {
                    statement.bindString(16, image.getUrl());
                    statement.bindString(17, image.getThumbnailUrl());
                    return;
                }
                statement.bindNull(16);
                statement.bindNull(17);
            }
        };
        // Instagram photo rows use their own adapter class, on the same database.
        this.__insertionAdapterOfBarberInstagramPhotoEntity = new BarberInstagramPhotoInsertionAdapter(__db);
        // The delete statement is compiled once and then reused through acquire and release in
        // DeleteBarbersByShopIdCallable.
        this.__preparedStmtOfDeleteByShopId = new DeleteBarbersByShopIdStatement(__db);
    }

    @Override
    public final Object insertServices(List list, Continuation continuation) {
        // Writes the given list as BarberEntity rows through the barber adapter. Passing true
        // makes Room run the callable on its transaction dispatcher.
        return CoroutinesRoom.execute(this.__db, true, new InsertBarbersCallable(this, list), continuation);
    }

    @Override
    public final Object insertInstagramPhotos(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new InsertInstagramPhotosCallable(this, list), continuation);
    }

    @Override
    public final Object insertBarberAggregated(BarberAggregated barber, Continuation continuation) {
        // DaoInvoker kind 0 routes to the interface's default insertBarberAggregated.
        // withTransaction runs it, so all of its writes commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.__db, new DaoInvoker(this, 0, barber), continuation);
    }

    @Override
    public final Object replaceShopBarbersAggregated(String shopId, ArrayList list, Continuation continuation) {
        // Same pattern as insertBarberAggregated, except BarbersShopReplacer carries the shop id
        // and list into the default replace logic.
        return RoomDatabaseKt.withTransaction(this.__db, new BarbersShopReplacer(this, shopId, list), continuation);
    }

    public final Object deleteByShopId(String shopId, Continuation continuation) {
        // Removes every barber row of the given shop. A shop with no rows deletes nothing and
        // still completes normally.
        return CoroutinesRoom.execute(this.__db, true, new DeleteBarbersByShopIdCallable(this, shopId), continuation);
    }
}
