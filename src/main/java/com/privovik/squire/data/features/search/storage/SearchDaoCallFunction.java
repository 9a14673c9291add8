/*
 * Packs a DAO, an entity and a timestamp into a one-argument function that
 * RoomDatabaseKt.withTransaction can invoke with its Continuation. Invoking it runs the chosen
 * DAO's base save with those stored values.
 */
package com.privovik.squire.data.features.search.storage;

import android.os.Parcelable;

import com.privovik.common.data.storage.UpsertDao;
import com.privovik.squire.data.features.search.storage.location.LocationFilter;
import com.privovik.squire.data.features.search.storage.location.LocationFilterDao_Impl;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public final class SearchDaoCallFunction implements Function1 {
    public final int id;
    public final UpsertDao dao;
    public final Parcelable entity;
    public final long timestamp;

    /**
     * id must match the dao and entity types: 0 needs a RecentSearchDao_Impl and a RecentSearch,
     * and any other value needs a LocationFilterDao_Impl and a LocationFilter, or the casts fail.
     */
    public SearchDaoCallFunction(UpsertDao dao, Parcelable entity, long timestamp, int id) {
        this.id = id;
        this.dao = dao;
        this.entity = entity;
        this.timestamp = timestamp;
    }

    // id selects which DAO's inherited save implementation runs inside the transaction.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // obj is the Continuation supplied by the transaction, passed on so that the save
                // can resume it.
                return RecentSearchDao_Impl.invokeSuperSave((RecentSearchDao_Impl) this.dao, (RecentSearch) this.entity, this.timestamp, (Continuation) obj);
            default:
                // Every id other than 0 lands here, so 1 and 7 behave the same.
                return LocationFilterDao_Impl.invokeSuperSave((LocationFilterDao_Impl) this.dao, (LocationFilter) this.entity, this.timestamp, (Continuation) obj);
        }
    }
}
