package com.privovik.squire.data.features.customers.storage;

import c9.n_2;

import java.util.concurrent.Callable;

import ku.l0_2;

class DeleteAllPaymentCardsCallable implements Callable {
    public final PaymentCardsDao_Impl impl;

    public DeleteAllPaymentCardsCallable(PaymentCardsDao_Impl impl) {
        this.impl = impl;
    }

    @Override
    public final Object call() throws Exception {
        // There is nothing to bind. The outer finally returns stmt through d() even if the delete
        // or any surrounding call throws.
        n_2 stmt = this.impl.__preparedStmtOfDeleteAll.a();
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
            this.impl.__preparedStmtOfDeleteAll.d(stmt);
        }
    }
}
