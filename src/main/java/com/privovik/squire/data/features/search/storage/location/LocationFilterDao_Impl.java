/*
 * Implements LocationFilterDao on top of a Room database. It builds the insert and update adapters
 * once and shares them with small Callable classes that run each write inside its own transaction.
 * Suspending reads and writes go through CoroutinesRoom.execute, while the blocking insert runs on
 * the calling thread. saveLocationFilter and upsert run the base class's logic inside
 * RoomDatabaseKt.withTransaction by way of static helpers that call the super implementations.
 */
package com.privovik.squire.data.features.search.storage.location;

import android.os.CancellationSignal;

import com.privovik.squire.data.features.barbers.storage.DaoInvoker;
import com.privovik.squire.data.features.search.storage.SearchDaoCallFunction;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabaseKt;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class LocationFilterDao_Impl extends LocationFilterDao {
    /**
     * These fields are public and set once in the constructor, so the Callable classes can open
     * transactions and run statements through this object.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LocationFilterEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<LocationFilterEntity> updateAdapter;

    public LocationFilterDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new LocationFilterDao_Impl$1(roomDatabase);
        this.updateAdapter = new LocationFilterDao_Impl$2(roomDatabase);
        // The delete-all statement is built but not kept.
        new LocationFilterDao_Impl$3(roomDatabase);
    }

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        // Passing true marks the work as transactional for CoroutinesRoom.execute; the Callable's
        // own begin and end calls make the list insert all-or-nothing.
        return CoroutinesRoom.execute(this.database, true, new LocationFilterDao_Impl$4(this, list), continuation);
    }

    @Override
    public final Object saveLocationFilter(long j, LocationFilter locationFilter, Continuation continuation) {
        // The base class logic runs inside the block that RoomDatabaseKt.withTransaction receives together with the
        // database.
        return RoomDatabaseKt.withTransaction(this.database, new SearchDaoCallFunction(this, locationFilter, j, 1), continuation);
    }

    @Override
    public final Object upsert(LocationFilterEntity locationFilterEntity, Continuation continuation) {
        // As with saveLocationFilter, the base class logic runs inside the block given to RoomDatabaseKt.withTransaction.
        return RoomDatabaseKt.withTransaction(this.database, new DaoInvoker(this, 2, locationFilterEntity), continuation);
    }

    // Lets the transaction blocks reach the base class implementation.
    public static Object invokeSuperSave(LocationFilterDao_Impl impl, LocationFilter locationFilter, long j,
            Continuation continuation) {
        return impl.superSaveLocationFilter(j, locationFilter, continuation);
    }

    // Lets the transaction blocks reach the base class implementation.
    public static Object invokeSuperUpsert(LocationFilterDao_Impl impl, LocationFilterEntity locationFilterEntity,
            Continuation continuation) {
        return impl.superUpsert(locationFilterEntity, continuation);
    }

    @Override
    public final Object update(LocationFilterEntity locationFilterEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new LocationFilterDao_Impl$5(this, locationFilterEntity), continuation);
    }

    @Override
    public final Object updateAll(ArrayList list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new LocationFilterDao_Impl$6(this, list), continuation);
    }

    @Override
    public final long insert(LocationFilterEntity locationFilterEntity) {
        // Fails fast if this blocking call is made while a suspending Room transaction is active,
        // rather than mixing blocking and coroutine transactions.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long rowId = this.insertAdapter.insertAndReturnId(locationFilterEntity);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Object getFirstLocationFilter(Continuation continuation) {
        // The query has no placeholders, hence an argument count of 0; without ORDER BY, LIMIT 1
        // returns whichever row SQLite yields first.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM location_filter LIMIT 1", 0);
        // false runs the read outside a transaction, and the CancellationSignal lets a cancelled
        // coroutine cancel the running query; the Callable releases the acquired query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(),
                new LocationFilterDao_Impl$8(this, acquire), continuation);
    }

    /**
     * super calls can only be made from inside this class, so these private methods wrap them and
     * the static invokers above hand them to the transaction blocks.
     */
    private Object superUpsert(LocationFilterEntity locationFilterEntity, Continuation continuation) {
        return super.upsert(locationFilterEntity, continuation);
    }

    private Object superSaveLocationFilter(long j, LocationFilter locationFilter, Continuation continuation) {
        return super.saveLocationFilter(j, locationFilter, continuation);
    }
}
