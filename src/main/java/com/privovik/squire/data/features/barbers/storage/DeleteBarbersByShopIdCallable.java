package com.privovik.squire.data.features.barbers.storage;

import c9.n_2;

import java.util.concurrent.Callable;

import ku.l0_2;

class DeleteBarbersByShopIdCallable implements Callable {
    public final BarbersSyncDao_Impl impl;
    public final String shopId;

    public DeleteBarbersByShopIdCallable(BarbersSyncDao_Impl impl, String shopId) {
        this.impl = impl;
        this.shopId = shopId;
    }

    @Override
    public final Object call() throws Exception {
        // The shop id is bound before c(). The outer finally hands stmt back through d() even if
        // c(), H(), p() or f() throws.
        n_2 stmt = this.impl.__preparedStmtOfDeleteByShopId.a();
        stmt.C(1, this.shopId);
        try {
            this.impl.__db.c();
            try {
                stmt.H();
                this.impl.__db.p();
                return l0_2.a;
            } finally {
                this.impl.__db.f();
            }
        } finally {
            this.impl.__preparedStmtOfDeleteByShopId.d(stmt);
        }
    }
}
