/*
 * Holds the SQL for deleting every services_v2 row whose shopId and barberId both match the two
 * bound arguments, as a reusable Room statement.
 */
package com.privovik.squire.data.features.services.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ServicesDao_Impl$3 extends SharedSQLiteStatement {
            @Override
            public String createQuery() {
                return "DELETE FROM services_v2 WHERE shopId = ? AND barberId = ?";
            }

            public ServicesDao_Impl$3(RoomDatabase __db) {
                super(__db);
            }
        }
