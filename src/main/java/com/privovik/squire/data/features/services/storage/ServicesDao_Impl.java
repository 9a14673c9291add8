/*
 * Room data access for the services_v2 table. The constructor builds an insert adapter, an update
 * adapter and a shared delete statement; both adapters bind a ServiceEntity's fields in the same
 * 17-column order, and a separate callable maps rows back when loading. The blocking methods
 * insert and deleteServices run their own transaction on the calling thread. The suspending
 * methods hand a callable to CoroutinesRoom.execute or a block to withTransaction. The helper
 * callables read the database, the adapters and the converters from this object's public fields,
 * so those fields are the state they all share.
 */
package com.privovik.squire.data.features.services.storage;

import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.common.data.storage.converters.CurrencyConverter;
import com.privovik.common.data.storage.converters.DurationConverter;
import com.privovik.squire.data.features.barbers.storage.DaoInvoker;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabaseKt;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class ServicesDao_Impl extends ServicesDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<ServiceEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<ServiceEntity> updateAdapter;
    public final SharedSQLiteStatement deleteStatement;
    /**
     * Each converter is created once per DAO and reused for every bind here and every row mapped
     * in the load callable.
     */
    public final CurrencyConverter currencyConverter = new CurrencyConverter();
    public final DurationConverter durationConverter = new DurationConverter();
    public final AssignmentListConverter assignmentListConverter = new AssignmentListConverter();
    public ServicesDao_Impl(final RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<ServiceEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE skips a row that hits a constraint conflict instead of failing.
                // The 17 placeholders match bind indices 1 to 17 below, in order, so adding a
                // column means changing the column list and the binds together.
                return "INSERT OR IGNORE INTO `services_v2` (`id`,`shopId`,`barberId`,`name`,`description`,`isPrepaidOnly`,`order`,`currency`,`cost`,`duration`,`assignments`,`categoryId`,`categoryName`,`costRangeMin`,`costRangeMax`,`durationRangeMin`,`durationRangeMax`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ServiceEntity entity) {
                statement.bindString(1, entity.id);
                statement.bindString(2, entity.shopId);
                statement.bindString(3, entity.barberId);
                statement.bindString(4, entity.name);
                if (entity.description == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.description);
                }
                // Booleans are stored as 1 or 0, which the read path turns back into a boolean
                // with a non-zero test.
                statement.bindLong(6, entity.isPrepaidOnly ? 1L : 0L);
                statement.bindLong(7, entity.order);
                currencyConverter.getClass();
                Currency currency = entity.currency;
                String codeStr;
                // Currency is stored as its ISO code: a euro Currency binds "EUR", which the read
                // path restores with Currency.getInstance. A null currency binds NULL, and the
                // read path rejects that.
                if (currency != null) {
                    codeStr = currency.getCurrencyCode();
                } else {
                    codeStr = null;
                }
                if (codeStr == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, codeStr);
                }
                statement.bindLong(9, entity.cost);
                durationConverter.getClass();
                Long durationMinutes = DurationConverter.fromDuration(entity.duration);
                if (durationMinutes == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, durationMinutes);
                }
                // The assignment list is serialized to text by the converter's list adapter and
                // stored in column 11.
                String string = assignmentListConverter.listAdapter.toJson(entity.assignments);
                statement.bindString(11, string);
                // A null category binds NULL to both of its columns, which the read path maps back
                // to a null category; a present one binds its id and name.
                if (entity.category != null) {
                    statement.bindString(12, entity.category.id);
                    statement.bindString(13, entity.category.name);
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                }
                if (entity.costRange != null) {
                    statement.bindLong(14, entity.costRange.min);
                    statement.bindLong(15, entity.costRange.max);
                } else {
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
                // Each range bound goes through DurationConverter.fromDuration separately, so NULL
                // can land in just one of the two columns; the read path throws for such a row.
                DurationRange range = entity.durationRange;
                if (range != null) {
                    Long minMinutes = DurationConverter.fromDuration(range.min);
                    if (minMinutes == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindLong(16, minMinutes);
                    }
                    Long maxMinutes = DurationConverter.fromDuration(range.max);
                    if (maxMinutes == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, maxMinutes);
                    }
                } else {
                    statement.bindNull(16);
                    statement.bindNull(17);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ServiceEntity>(__db) {
            @Override
            public String createQuery() {
                // Indices 1 to 17 repeat the insert's column order, and 18 to 20 feed the WHERE
                // clause, so a row is matched by the entity's own id, shopId and barberId. Under
                // UPDATE OR ABORT a constraint violation fails the statement, while an update that
                // matches no row changes nothing and raises nothing.
                return "UPDATE OR ABORT `services_v2` SET `id` = ?,`shopId` = ?,`barberId` = ?,`name` = ?,`description` = ?,`isPrepaidOnly` = ?,`order` = ?,`currency` = ?,`cost` = ?,`duration` = ?,`assignments` = ?,`categoryId` = ?,`categoryName` = ?,`costRangeMin` = ?,`costRangeMax` = ?,`durationRangeMin` = ?,`durationRangeMax` = ? WHERE `id` = ? AND `shopId` = ? AND `barberId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ServiceEntity entity) {
                statement.bindString(1, entity.id);
                statement.bindString(2, entity.shopId);
                statement.bindString(3, entity.barberId);
                statement.bindString(4, entity.name);
                if (entity.description == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.description);
                }
                statement.bindLong(6, entity.isPrepaidOnly ? 1L : 0L);
                statement.bindLong(7, entity.order);
                currencyConverter.getClass();
                Currency currency = entity.currency;
                String codeStr;
                if (currency != null) {
                    codeStr = currency.getCurrencyCode();
                } else {
                    codeStr = null;
                }
                if (codeStr == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, codeStr);
                }
                statement.bindLong(9, entity.cost);
                durationConverter.getClass();
                Long durationMinutes = DurationConverter.fromDuration(entity.duration);
                if (durationMinutes == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, durationMinutes);
                }
                String string = assignmentListConverter.listAdapter.toJson(entity.assignments);
                statement.bindString(11, string);
                if (entity.category != null) {
                    statement.bindString(12, entity.category.id);
                    statement.bindString(13, entity.category.name);
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                }
                if (entity.costRange != null) {
                    statement.bindLong(14, entity.costRange.min);
                    statement.bindLong(15, entity.costRange.max);
                } else {
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
                DurationRange range = entity.durationRange;
                if (range != null) {
                    Long minMinutes = DurationConverter.fromDuration(range.min);
                    if (minMinutes == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindLong(16, minMinutes);
                    }
                    Long maxMinutes = DurationConverter.fromDuration(range.max);
                    if (maxMinutes == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, maxMinutes);
                    }
                } else {
                    statement.bindNull(16);
                    statement.bindNull(17);
                }
                // These three must follow the 17 SET values; binding them at other indices would
                // match the wrong row or write into the wrong columns.
                statement.bindString(18, entity.id);
                statement.bindString(19, entity.shopId);
                statement.bindString(20, entity.barberId);
            }
        };
        // Built once and reused by every deleteServices call through acquire and release.
        this.deleteStatement = new ServicesDao_Impl$3(__db);
    }

    @Override
    public long insert(final ServiceEntity dto) {
        // Room's guard against running this blocking call inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns the new row id, or -1 when INSERT OR IGNORE skipped the entity because of a
            // conflict.
            final long insertResult = this.insertAdapter.insertAndReturnId(dto);
            this.db.setTransactionSuccessful();
            return insertResult;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Object insertAll(final List<? extends ServiceEntity> serviceEntityList,
            final Continuation<? super List<Long>> $completion) {
        // The true flag makes CoroutinesRoom run the callable as a transaction and suspend the
        // caller until the ids come back; the callable also opens its own transaction on db.
        return CoroutinesRoom.execute(this.db, true, new ServicesDao_Impl$4(this, serviceEntityList), $completion);
    }

    @Override
    public Object update(final ServiceEntity dto, final Continuation<? super Unit> $completion) {
        // Suspends until ServicesDao_Impl$5 has run the single-row update in its transaction.
        return CoroutinesRoom.execute(this.db, true, new ServicesDao_Impl$5(this, dto), $completion);
    }

    @Override
    public Object updateAll(final ArrayList<ServiceEntity> serviceEntityList,
            final Continuation<? super Unit> $completion) {
        // Suspends until ServicesDao_Impl$6 has applied the whole list in one transaction.
        return CoroutinesRoom.execute(this.db, true, new ServicesDao_Impl$6(this, serviceEntityList), $completion);
    }

    @Override
    public Object upsertAll(final ArrayList<ServiceEntity> serviceEntityList,
            final Continuation<? super Unit> $completion) {
        // The DaoInvoker block runs inside withTransaction, so its work on this database commits
        // or rolls back as one unit.
        return RoomDatabaseKt.withTransaction(this.db, new DaoInvoker(this, 3, serviceEntityList), $completion);
    }

    /**
     * Static entry point to the inherited upsertAll; calling it skips this class's override, so it
     * does not wrap itself in another withTransaction.
     */
    public static Object invokeSuperUpsertAll(ServicesDao_Impl impl, ArrayList list, Continuation continuation) {
        return impl.superUpsertAll(list, continuation);
    }

    private Object superUpsertAll(ArrayList list, Continuation continuation) {
        return super.upsertAll(list, continuation);
    }

    @Override
    public void deleteServices(final String shopId, final String barberId) {
        this.db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement, which must be released below so later calls can
        // reuse it. For example, deleteServices("s1", "b1") removes every row for that shop and
        // barber pair and leaves other pairs untouched.
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        _stmt.bindString(1, shopId);
        _stmt.bindString(2, barberId);
        // The outer finally runs after the inner one, so deleteStatement.release(_stmt) is reached even
        // when _stmt.executeUpdateDelete() or the calls around it throw.
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public Object loadServices(final String shopId, final String barberId,
            final Continuation<? super List<ServiceEntity>> $completion) {
        final String _sql = "SELECT * FROM services_v2 WHERE shopId = ? AND barberId = ?";
        // The 2 is the number of bind arguments; ServicesDao_Impl$7 releases this query object
        // after running it, not this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, shopId);
        _statement.bindString(2, barberId);
        // A new signal per call, passed to CoroutinesRoom.execute along with the callable.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, true, cancellationSignal, new ServicesDao_Impl$7(this, _statement), $completion);
    }

    @Override
    public Object replaceServices(final List<ServiceEntity> services, final String shopId, final String barberId,
            final Continuation<? super Unit> $completion) {
        // Runs the inherited implementation inside a database transaction
        Function1<Continuation<? super Unit>, Object> function =
                continuation -> ServicesDao_Impl.super.replaceServices(services, shopId, barberId, continuation);
        // withTransaction makes the inherited steps that go through this database commit together,
        // or roll back together if any of them throws.
        return RoomDatabaseKt.withTransaction(this.db, function, $completion);
    }

}
