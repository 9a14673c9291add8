package com.privovik.squire.data.features.search.storage;

import android.os.CancellationSignal;

import com.privovik.squire.data.features.barbers.storage.DaoSuperCallFunction;

import java.util.ArrayList;
import java.util.List;

import ou.e_2;

import v00.k_2;

import y8.h1_2;
import y8.k1_2;
import y8.m_2;
import y8.p_2;
import y8.q_2;
import y8.z0_2;

/**
 * Each adapter is built once, for this database, in the constructor and reused by the methods
 * below. getAll builds its own query on each call instead.
 */
public final class RecentSearchDao_Impl extends RecentSearchDao {
    public final z0_2 database;
    public final q_2 insertionAdapter;
    public final p_2 updateAdapter;
    public final k1_2 deleteAdapter;

    public RecentSearchDao_Impl(z0_2 __db) {
        this.database = __db;
        this.insertionAdapter = new RecentSearchDao_Impl$1(__db);
        this.updateAdapter = new RecentSearchDao_Impl$2(__db);
        this.deleteAdapter = new RecentSearchDao_Impl$3(__db);
    }

    // Lets the transaction functions call the inherited implementations.
    public static Object invokeSuperUpsert(RecentSearchDao_Impl impl, RecentSearchEntity entity, e_2 $completion) {
        return impl.superUpsert(entity, $completion);
    }

    /**
     * Same pattern as invokeSuperUpsert, but for save. SearchDaoCallFunction reaches it when its
     * id is 0.
     */
    public static Object invokeSuperSave(RecentSearchDao_Impl impl, RecentSearch search, long timestamp, e_2 $completion) {
        return impl.superSave(search, timestamp, $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final long insertAndReturnId(Object obj) {
        RecentSearchEntity entity = (RecentSearchEntity) obj;
        this.database.b();
        this.database.c();
        try {
            long j = this.insertionAdapter.h(entity);
            this.database.p();
            return j;
        } finally {
            this.database.f();
        }
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object insertAll(List list, e_2 $completion) {
        return m_2.a(this.database, new RecentSearchDao_Impl$4(this, list), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object update(Object obj, e_2 $completion) {
        RecentSearchEntity entity = (RecentSearchEntity) obj;
        return m_2.a(this.database, new RecentSearchDao_Impl$5(this, entity), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object updateAll(ArrayList list, e_2 $completion) {
        return m_2.a(this.database, new RecentSearchDao_Impl$6(this, list), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object upsert(Object obj, e_2 $completion) {
        // The inherited upsert is wrapped in DaoSuperCallFunction so that k_2.t1 runs it with this
        // database.
        RecentSearchEntity entity = (RecentSearchEntity) obj;
        DaoSuperCallFunction function = new DaoSuperCallFunction(this, 1, entity);
        return k_2.t1(this.database, function, $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object clearAll(e_2 $completion) {
        return m_2.a(this.database, new RecentSearchDao_Impl$7(this), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object getAll(e_2 $completion) {
        // Returns the newest entries first, ordered by addedAtTs descending. An empty table gives
        // an empty list.
        h1_2 query = h1_2.d(0, "SELECT * FROM recent_search ORDER BY addedAtTs DESC");
        // Each call gets its own signal, so cancelling one read does not affect another.
        CancellationSignal signal = new CancellationSignal();
        return m_2.b(this.database, false, signal, new RecentSearchDao_Impl$8(this, query), $completion);
    }

    @Override // com.privovik.squire.data.features.search.storage.RecentSearchDao
    public final Object save(RecentSearch search, long timestamp, e_2 $completion) {
        // Id 0 makes SearchDaoCallFunction dispatch to this class's invokeSuperSave. Any other id
        // would cast this DAO to LocationFilterDao_Impl.
        SearchDaoCallFunction function = new SearchDaoCallFunction(this, search, timestamp, 0);
        return k_2.t1(this.database, function, $completion);
    }

    /**
     * A super call can only be written inside this class, which is why these private wrappers sit
     * behind the static helpers.
     */
    private Object superUpsert(Object entity, e_2 $completion) {
        return super.upsert(entity, $completion);
    }

    private Object superSave(RecentSearch search, long timestamp, e_2 $completion) {
        return super.save(search, timestamp, $completion);
    }
}
