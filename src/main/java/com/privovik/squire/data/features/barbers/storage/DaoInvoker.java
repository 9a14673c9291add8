/*
 * Packs a DAO instance, a payload and a numeric kind into one Function1, so a suspending DAO call
 * can be passed as a block, for example to RoomDatabase.withTransaction. invoke switches on kind,
 * casts first and second to the types that branch expects, and forwards the continuation it
 * receives.
 */
package com.privovik.squire.data.features.barbers.storage;

import com.privovik.squire.data.features.search.storage.RecentSearchDao_Impl;
import com.privovik.squire.data.features.search.storage.RecentSearchEntity;
import com.privovik.squire.data.features.search.storage.location.LocationFilterDao_Impl;
import com.privovik.squire.data.features.search.storage.location.LocationFilterEntity;
import com.privovik.squire.data.features.services.storage.ServicesDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public final class DaoInvoker implements Function1 {
    /**
     * Chooses the branch in invoke. The constructor takes it as its middle argument, between first
     * and second.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DaoInvoker(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object continuation) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                BarbersSyncDao_Impl impl = (BarbersSyncDao_Impl) first;
                BarberAggregated barber = (BarberAggregated) second;
                Continuation completion = (Continuation) continuation;
                impl.getClass();
                // Kind 0 is the one that BarbersSyncDao_Impl.insertBarberAggregated builds: first
                // is that DAO and second is the BarberAggregated.
                return BarbersSyncDao.DefaultImpls.insertBarberAggregated(impl, barber, completion);
            case 1:
                // Kinds 1 and 2 forward an entity to the matching DAO's static upsert helper, so
                // first and second must be that DAO and its entity type.
                return RecentSearchDao_Impl.invokeSuperUpsert((RecentSearchDao_Impl) first, (RecentSearchEntity) second, (Continuation) continuation);
            case 2:
                return LocationFilterDao_Impl.invokeSuperUpsert((LocationFilterDao_Impl) first, (LocationFilterEntity) second, (Continuation) continuation);
            // Any kind other than 0, 1 or 2 ends up here. second must be an ArrayList, or the cast
            // throws ClassCastException.
            default:
                ServicesDao_Impl servicesDao = (ServicesDao_Impl) first;
                List services = (List) second;
                Continuation servicesCompletion = (Continuation) continuation;
                servicesDao.getClass();
                return ServicesDao_Impl.invokeSuperUpsertAll(servicesDao, (java.util.ArrayList) services, servicesCompletion);
        }
    }
}
