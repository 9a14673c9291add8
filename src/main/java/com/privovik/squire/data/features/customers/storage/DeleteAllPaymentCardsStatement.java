package com.privovik.squire.data.features.customers.storage;

import y8.k1_2;
import y8.z0_2;

class DeleteAllPaymentCardsStatement extends k1_2 {
    public DeleteAllPaymentCardsStatement(z0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // There is no WHERE clause, so this clears the cards of every customer.
        return "DELETE FROM payment_cards";
    }
}
