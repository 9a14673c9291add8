/*
 * Runs the shared shop-id delete statement for BarbersSyncDao_Impl.deleteByShopId in its own
 * transaction and returns Unit once that transaction commits.
 */
package com.privovik.squire.data.features.barbers.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class DeleteBarbersByShopIdCallable implements Callable {
    public final BarbersSyncDao_Impl impl;
    public final String shopId;

    public DeleteBarbersByShopIdCallable(BarbersSyncDao_Impl impl, String shopId) {
        this.impl = impl;
        this.shopId = shopId;
    }

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement stmt = this.impl.__preparedStmtOfDeleteByShopId.acquire();
        // The id is bound before the transaction begins. The statement stays acquired until the
        // outer finally releases it, even when the delete throws.
        stmt.bindString(1, this.shopId);
        try {
            this.impl.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // Success is marked only after the delete, so endTransaction commits. If
                // executeUpdateDelete throws, the transaction rolls back.
                this.impl.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.impl.__db.endTransaction();
            }
        } finally {
            this.impl.__preparedStmtOfDeleteByShopId.release(stmt);
        }
    }
}
