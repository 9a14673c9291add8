/*
 * Applies a list of entities through the update adapter inside one transaction, so either every
 * update commits or, if any throws, none do. Each entity is matched by its own id, shopId and
 * barberId; an empty list changes nothing and still returns Unit.
 */
package com.privovik.squire.data.features.services.storage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

class ServicesDao_Impl$6 implements Callable<Unit> {
            public final ServicesDao_Impl dao;
            public final List<ServiceEntity> serviceEntityList;

            public ServicesDao_Impl$6(ServicesDao_Impl dao, ArrayList<ServiceEntity> serviceEntityList) {
                this.dao = dao;
                this.serviceEntityList = serviceEntityList;
            }

            @Override
            public Unit call() {
                final RoomDatabase db = dao.db;
                db.beginTransaction();
                try {
                    dao.updateAdapter.handleMultiple(serviceEntityList);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }
