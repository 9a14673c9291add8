/*
 * Carries a shop id and a barber list so that BarbersSyncDao_Impl.replaceShopBarbersAggregated can
 * pass the interface's default replace logic to RoomDatabase.withTransaction as a suspending
 * block.
 */
package com.privovik.squire.data.features.barbers.storage;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public final class BarbersShopReplacer implements Function1 {
    public final BarbersSyncDao_Impl impl;
    public final ArrayList list;
    public final String shopId;

    public BarbersShopReplacer(BarbersSyncDao_Impl impl, String shopId, ArrayList list) {
        this.impl = impl;
        this.shopId = shopId;
        this.list = list;
    }

    @Override
    public final Object invoke(Object argument) {
        Continuation continuation = (Continuation) argument;
        BarbersSyncDao_Impl barbersSyncDao_Impl = this.impl;
        barbersSyncDao_Impl.getClass();
        // The continuation supplied by withTransaction is forwarded, so the default implementation
        // runs inside that one transaction and a throw rolls back all of its writes.
        return BarbersSyncDao.DefaultImpls.replaceShopBarbersAggregated(barbersSyncDao_Impl, this.shopId, this.list, continuation);
    }
}
