package com.privovik.squire.data.features.barbers.storage;

import y8.k1_2;
import y8.z0_2;

class DeleteBarbersByShopIdStatement extends k1_2 {
    public DeleteBarbersByShopIdStatement(z0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // Removes every barber row whose shopId equals the one bound value.
        return "DELETE FROM Barbers WHERE shopId = ?";
    }
}
