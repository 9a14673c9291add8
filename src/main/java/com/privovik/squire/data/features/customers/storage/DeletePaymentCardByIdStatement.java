package com.privovik.squire.data.features.customers.storage;

import y8.k1_2;
import y8.z0_2;

class DeletePaymentCardByIdStatement extends k1_2 {
    public DeletePaymentCardByIdStatement(z0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // An id that matches no row deletes nothing and raises no error.
        return "DELETE FROM payment_cards WHERE id = ?";
    }
}
