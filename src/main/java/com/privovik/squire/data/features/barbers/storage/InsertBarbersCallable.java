package com.privovik.squire.data.features.barbers.storage;

import java.util.List;
import java.util.concurrent.Callable;

import ku.l0_2;

class InsertBarbersCallable implements Callable {
    public final BarbersSyncDao_Impl impl;
    public final List list;

    public InsertBarbersCallable(BarbersSyncDao_Impl impl, List list) {
        this.impl = impl;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        // f() sits in finally, so it runs even when g() or p() throws. p() is reached only if g()
        // returns.
        this.impl.__db.c();
        try {
            this.impl.__insertionAdapterOfBarberEntity.g(this.list);
            this.impl.__db.p();
            return l0_2.a;
        } finally {
            this.impl.__db.f();
        }
    }
}
