/*
 * Clears the payment_cards table for PaymentCardsDao_Impl.deleteAll using the DAO's shared
 * statement, inside a transaction that commits only if the delete succeeds.
 */
package com.privovik.squire.data.features.customers.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class DeleteAllPaymentCardsCallable implements Callable {
    public final PaymentCardsDao_Impl impl;

    public DeleteAllPaymentCardsCallable(PaymentCardsDao_Impl impl) {
        this.impl = impl;
    }

    @Override
    public final Object call() throws Exception {
        // The shared statement is acquired before the try, so the release in the outer finally
        // always pairs with a successful acquire and the compiled statement can be reused.
        SupportSQLiteStatement stmt = this.impl.__preparedStmtOfDeleteAll.acquire();
        try {
            this.impl.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.impl.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.impl.__db.endTransaction();
            }
        } finally {
            this.impl.__preparedStmtOfDeleteAll.release(stmt);
        }
    }
}
