/*
 * Updates a whole list of entities in one transaction, so either every row change is committed or,
 * when one fails, none are.
 */
package com.privovik.squire.data.features.search.storage.location;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class LocationFilterDao_Impl$6 implements Callable<Unit> {
    public final LocationFilterDao_Impl dao;
    public final List list;

    public LocationFilterDao_Impl$6(LocationFilterDao_Impl daoImpl, ArrayList list2) {
        this.dao = daoImpl;
        this.list = list2;
    }

    @Override
    public final Unit call() {
        dao.database.beginTransaction();
        try {
            dao.updateAdapter.handleMultiple(list);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        // Unit is returned only after endTransaction has run, so the caller resumes after the
        // commit has finished.
        return Unit.INSTANCE;
    }
}
