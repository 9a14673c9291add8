/*
 * Writes a list of BarberEntity rows through the DAO's barber insertion adapter inside one
 * transaction. Either all rows are stored or, if any bind or insert fails, none are.
 */
package com.privovik.squire.data.features.barbers.storage;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class InsertBarbersCallable implements Callable {
    public final BarbersSyncDao_Impl impl;
    public final List list;

    public InsertBarbersCallable(BarbersSyncDao_Impl impl, List list) {
        this.impl = impl;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        this.impl.__db.beginTransaction();
        try {
            this.impl.__insertionAdapterOfBarberEntity.insert(this.list);
            // Without setTransactionSuccessful, the endTransaction in the finally block would roll
            // back the inserts.
            this.impl.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.impl.__db.endTransaction();
        }
    }
}
