package com.privovik.squire.data.features.customers.storage;

import c9.n_2;

import y8.p_2;
import y8.z0_2;

/**
 * Binds only the entity id. Every other field of PaymentCardEntity is ignored for the delete.
 */
class PaymentCardDeletionAdapter extends p_2 {
    public PaymentCardDeletionAdapter(z0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "DELETE FROM `payment_cards` WHERE `id` = ?";
    }

    @Override
    public final void e(n_2 statement, Object item) {
        statement.C(1, ((PaymentCardEntity) item).getId());
    }
}
