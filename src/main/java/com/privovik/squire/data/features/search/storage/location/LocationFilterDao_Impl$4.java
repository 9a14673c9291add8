/*
 * Inserts a list of location filter entities through the DAO's insert adapter in one transaction
 * and returns the row ids that the adapter reports.
 */
package com.privovik.squire.data.features.search.storage.location;

import java.util.List;
import java.util.concurrent.Callable;

import java.util.List;

class LocationFilterDao_Impl$4 implements Callable<List<Long>> {
    public final LocationFilterDao_Impl dao;
    public final List list;

    public LocationFilterDao_Impl$4(LocationFilterDao_Impl daoImpl, List list2) {
        this.dao = daoImpl;
        this.list = list2;
    }

    @Override
    public final List<Long> call() {
        // The whole batch shares one transaction: if any insert throws, setTransactionSuccessful
        // is skipped and endTransaction in finally rolls every insert back.
        dao.database.beginTransaction();
        try {
            List<Long> insertedIds = dao.insertAdapter.insertAndReturnIdsList(list);
            dao.database.setTransactionSuccessful();
            return insertedIds;
        } finally {
            dao.database.endTransaction();
        }
    }
}
