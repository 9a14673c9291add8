package com.privovik.squire.data.features.search.storage.location;

import java.util.List;
import java.util.concurrent.Callable;

import mu.d_2;

class LocationFilterDao_Impl$4 implements Callable<d_2> {
    public final LocationFilterDao_Impl dao;
    public final List list;

    public LocationFilterDao_Impl$4(LocationFilterDao_Impl daoImpl, List list2) {
        this.dao = daoImpl;
        this.list = list2;
    }

    @Override
    public final d_2 call() {
        dao.database.c();
        try {
            // The whole list goes through one call between c() and f(). So p() is skipped if the
            // insert throws for any element.
            d_2 insertedIds = dao.insertAdapter.i(list);
            dao.database.p();
            return insertedIds;
        } finally {
            dao.database.f();
        }
    }
}
