/*
 * Inserts a list of service entities through the DAO's insert adapter inside one transaction and
 * returns the resulting row ids, one per entity, in list order.
 */
package com.privovik.squire.data.features.services.storage;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

class ServicesDao_Impl$4 implements Callable<List<Long>> {
            public final ServicesDao_Impl dao;
            public final List<? extends ServiceEntity> serviceEntityList;

            public ServicesDao_Impl$4(ServicesDao_Impl dao, List<? extends ServiceEntity> serviceEntityList) {
                this.dao = dao;
                this.serviceEntityList = serviceEntityList;
            }

            @Override
            public List<Long> call() {
                final RoomDatabase db = dao.db;
                db.beginTransaction();
                try {
                    // Under INSERT OR IGNORE, an entity that hits a conflict is skipped and gets
                    // -1 as its id; a throw here leaves the transaction unmarked, so no insert is
                    // committed.
                    final List<Long> allIds = dao.insertAdapter.insertAndReturnIdsList(serviceEntityList);
                    db.setTransactionSuccessful();
                    return allIds;
                } finally {
                    db.endTransaction();
                }
            }
        }
