/*
 * Applies one entity through the DAO's update adapter inside a transaction and returns Unit; the
 * row is matched by the entity's id, shopId and barberId, and nothing changes when no row matches.
 */
package com.privovik.squire.data.features.services.storage;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

class ServicesDao_Impl$5 implements Callable<Unit> {
            public final ServicesDao_Impl dao;
            public final ServiceEntity dto;

            public ServicesDao_Impl$5(ServicesDao_Impl dao, ServiceEntity dto) {
                this.dao = dao;
                this.dto = dto;
            }

            @Override
            public Unit call() {
                final RoomDatabase db = dao.db;
                db.beginTransaction();
                try {
                    dao.updateAdapter.handle(dto);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }
