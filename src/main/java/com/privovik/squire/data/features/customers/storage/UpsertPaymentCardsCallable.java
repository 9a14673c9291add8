/*
 * Stores a list of PaymentCardEntity rows through the DAO's OR REPLACE insertion adapter in one
 * transaction, so a failure partway through leaves the table unchanged.
 */
package com.privovik.squire.data.features.customers.storage;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class UpsertPaymentCardsCallable implements Callable {
    public final PaymentCardsDao_Impl impl;
    public final List list;

    public UpsertPaymentCardsCallable(PaymentCardsDao_Impl impl, List list) {
        this.impl = impl;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        this.impl.__db.beginTransaction();
        try {
            this.impl.__insertionAdapterOfPaymentCardEntity.insert(this.list);
            // Marked successful only after the whole list is written, so endTransaction commits.
            this.impl.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.impl.__db.endTransaction();
        }
    }
}
