package com.privovik.squire.data.features.customers.storage;

import java.util.List;
import java.util.concurrent.Callable;

import ku.l0_2;

class UpsertPaymentCardsCallable implements Callable {
    public final PaymentCardsDao_Impl impl;
    public final List list;

    public UpsertPaymentCardsCallable(PaymentCardsDao_Impl impl, List list) {
        this.impl = impl;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        // p() is reached only after g() writes the whole list. f() in finally runs whether or not
        // that happened.
        this.impl.__db.c();
        try {
            this.impl.__insertionAdapterOfPaymentCardEntity.g(this.list);
            this.impl.__db.p();
            return l0_2.a;
        } finally {
            this.impl.__db.f();
        }
    }
}
