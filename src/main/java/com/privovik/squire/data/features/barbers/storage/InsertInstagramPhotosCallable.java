/*
 * Writes a list of BarberInstagramPhotoEntity rows through the DAO's photo insertion adapter in
 * one transaction. An empty list commits with no rows written.
 */
package com.privovik.squire.data.features.barbers.storage;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class InsertInstagramPhotosCallable implements Callable {
    public final BarbersSyncDao_Impl impl;
    public final List list;

    public InsertInstagramPhotosCallable(BarbersSyncDao_Impl impl, List list) {
        this.impl = impl;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        this.impl.__db.beginTransaction();
        try {
            this.impl.__insertionAdapterOfBarberInstagramPhotoEntity.insert(this.list);
            // Reached only after every insert has returned, so endTransaction commits instead of
            // rolling back.
            this.impl.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.impl.__db.endTransaction();
        }
    }
}
