/*
 * Applies the DAO's update adapter to one entity inside a transaction and returns Unit, so the
 * suspending update call has a value to resume with.
 */
package com.privovik.squire.data.features.search.storage.location;

import java.util.concurrent.Callable;

import kotlin.Unit;

class LocationFilterDao_Impl$5 implements Callable<Unit> {
    public final LocationFilterDao_Impl dao;
    public final LocationFilterEntity entity;

    public LocationFilterDao_Impl$5(LocationFilterDao_Impl daoImpl, LocationFilterEntity locationFilterEntity) {
        this.dao = daoImpl;
        this.entity = locationFilterEntity;
    }

    @Override
    public final Unit call() {
        dao.database.beginTransaction();
        try {
            // If handle throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the change back before the exception propagates.
            dao.updateAdapter.handle(entity);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
