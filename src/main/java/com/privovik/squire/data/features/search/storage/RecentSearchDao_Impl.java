/*
 * Implements the recent-search DAO over a Room database, creating one insert, one update and one
 * delete-all statement per instance that the methods share. insert blocks on the caller's thread,
 * while the suspend-style methods hand a Callable to CoroutinesRoom.execute and get their result
 * back through the Continuation. upsert and save instead run the base class's own logic inside
 * RoomDatabaseKt.withTransaction, reaching it through the static invokeSuper bridges.
 */
package com.privovik.squire.data.features.search.storage;

import android.os.CancellationSignal;

import com.privovik.squire.data.features.barbers.storage.DaoInvoker;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabaseKt;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class RecentSearchDao_Impl extends RecentSearchDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    /**
     * All the adapters are built with the same database, so every method's statements run against
     * it.
     */
    public RecentSearchDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new RecentSearchDao_Impl$1(__db);
        this.updateAdapter = new RecentSearchDao_Impl$2(__db);
        this.deleteAdapter = new RecentSearchDao_Impl$3(__db);
    }

    // Lets the transaction functions call the inherited implementations.
    public static Object invokeSuperUpsert(RecentSearchDao_Impl impl, RecentSearchEntity entity, Continuation $completion) {
        return impl.superUpsert(entity, $completion);
    }

    /**
     * SearchDaoCallFunction calls this when its id is 0; it has to be static and package-visible
     * because superSave is private.
     */
    public static Object invokeSuperSave(RecentSearchDao_Impl impl, RecentSearch search, long timestamp, Continuation $completion) {
        return impl.superSave(search, timestamp, $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final long insert(RecentSearchEntity entity) {
        // Fails fast if called from inside a suspending transaction, since this method blocks
        // rather than suspends.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped a conflicting row.
            long j = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return j;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object insertAll(List list, Continuation $completion) {
        // true runs the Callable inside a transaction; the Continuation receives the list of ids
        // when it finishes.
        return CoroutinesRoom.execute(this.database, true, new RecentSearchDao_Impl$4(this, list), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object update(RecentSearchEntity entity, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new RecentSearchDao_Impl$5(this, entity), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object updateAll(ArrayList list, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new RecentSearchDao_Impl$6(this, list), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object upsert(RecentSearchEntity entity, Continuation $completion) {
        // The inherited upsert is wrapped in DaoInvoker so that RoomDatabaseKt.withTransaction runs it with this
        // database.
        DaoInvoker function = new DaoInvoker(this, 1, entity);
        return RoomDatabaseKt.withTransaction(this.database, function, $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object clearAll(Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new RecentSearchDao_Impl$7(this), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object getAll(Continuation $completion) {
        // The query takes no arguments, hence 0 bind slots; the Callable releases it after
        // reading.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recent_search ORDER BY addedAtTs DESC", 0);
        CancellationSignal signal = new CancellationSignal();
        // false reads without a transaction, and the signal lets Room cancel the query if the
        // coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, signal, new RecentSearchDao_Impl$8(this, query), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object save(RecentSearch search, long timestamp, Continuation $completion) {
        // Id 0 makes the function call invokeSuperSave on this DAO, so the base save and every
        // query it issues commit or roll back together.
        SearchDaoCallFunction function = new SearchDaoCallFunction(this, search, timestamp, 0);
        return RoomDatabaseKt.withTransaction(this.database, function, $completion);
    }

    /**
     * Calls the base class directly; calling upsert here would reenter the override instead of
     * reaching the base logic.
     */
    private Object superUpsert(RecentSearchEntity entity, Continuation $completion) {
        return super.upsert(entity, $completion);
    }

    private Object superSave(RecentSearch search, long timestamp, Continuation $completion) {
        return super.save(search, timestamp, $completion);
    }
}
