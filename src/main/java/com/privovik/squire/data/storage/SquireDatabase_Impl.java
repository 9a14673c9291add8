/*
 * Implements SquireDatabase on Room. The callback from createOpenHelper creates the six tables at
 * version 1 and sets up change tracking when the database opens. The invalidation tracker,
 * dropAllTables and clearAllTables all work from the same TABLES list. Each DAO getter builds its
 * _Impl on first use and then returns that same instance. A new table must go into TABLES as well
 * as createAllTables.
 */
package com.privovik.squire.data.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.privovik.squire.data.features.barbers.storage.BarbersQueryDao;
import com.privovik.squire.data.features.barbers.storage.BarbersQueryDao_Impl;
import com.privovik.squire.data.features.barbers.storage.BarbersSyncDao;
import com.privovik.squire.data.features.barbers.storage.BarbersSyncDao_Impl;
import com.privovik.squire.data.features.customers.storage.PaymentCardsDao;
import com.privovik.squire.data.features.customers.storage.PaymentCardsDao_Impl;
import com.privovik.squire.data.features.search.storage.RecentSearchDao;
import com.privovik.squire.data.features.search.storage.RecentSearchDao_Impl;
import com.privovik.squire.data.features.search.storage.location.LocationFilterDao;
import com.privovik.squire.data.features.search.storage.location.LocationFilterDao_Impl;
import com.privovik.squire.data.features.services.storage.ServicesDao;
import com.privovik.squire.data.features.services.storage.ServicesDao_Impl;

import java.util.HashMap;

/**
 * The tables the DAO implementations read and write, in the form Room's builder looks up
 * (SquireDatabase + "_Impl"). Version 1; the schema is not checked on open.
 */
public final class SquireDatabase_Impl extends SquireDatabase {
    /**
     * Each name must match a CREATE TABLE in createAllTables, or clearAllTables fails on a missing
     * table. No foreign keys are declared, so the order of drops and deletes does not matter.
     */
    private static final String[] TABLES = {
            "barbers", "barbers_instagram_photos", "services_v2", "recent_search", "location_filter", "payment_cards"
    };

    /**
     * The fields are volatile so that the double-checked locking in each getter shows other
     * threads a fully built DAO. A null field means that DAO has not been built yet.
     */
    private volatile BarbersQueryDao barbersQueryDao;
    private volatile BarbersSyncDao barbersSyncDao;
    private volatile ServicesDao servicesDao;
    private volatile RecentSearchDao recentSearchDao;
    private volatile LocationFilterDao locationFilterDao;
    private volatile PaymentCardsDao paymentCardsDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(1) sets schema version 1. IDENTITY_HASH is passed as both the identity hash and
        // the legacy hash that RoomOpenHelper checks against the value recorded by
        // createAllTables.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // barbers is keyed by id alone, so a barber row with an existing id conflicts with
                // the stored row whatever its shopId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `barbers` (`id` TEXT NOT NULL, `shopId` TEXT NOT NULL, `order` INTEGER NOT NULL, `instagramNickName` TEXT, `nextAvailableTime` INTEGER, `requiresPasscode` INTEGER NOT NULL, `allowMultipleServices` INTEGER NOT NULL, `advanceCancelMinutes` INTEGER NOT NULL, `advanceBookDays` INTEGER NOT NULL, `earlyTipping` INTEGER NOT NULL, `lateTipping` INTEGER NOT NULL, `canCustomerCancel` INTEGER NOT NULL, `bookNoPay` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `url` TEXT, `thumbnailUrl` TEXT, PRIMARY KEY(`id`))");
                // The key (barberId, order) allows at most one photo per order value for each
                // barber.
                db.execSQL("CREATE TABLE IF NOT EXISTS `barbers_instagram_photos` (`barberId` TEXT NOT NULL, `caption` TEXT NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, PRIMARY KEY(`barberId`, `order`))");
                // The key (id, shopId, barberId) lets one service id appear once for each shop and
                // barber pair. cost is NOT NULL, while currency, duration and the range columns
                // may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `services_v2` (`id` TEXT NOT NULL, `shopId` TEXT NOT NULL, `barberId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `isPrepaidOnly` INTEGER NOT NULL, `order` INTEGER NOT NULL, `currency` TEXT, `cost` INTEGER NOT NULL, `duration` INTEGER, `assignments` TEXT, `categoryId` TEXT, `categoryName` TEXT, `costRangeMin` INTEGER, `costRangeMax` INTEGER, `durationRangeMin` INTEGER, `durationRangeMax` INTEGER, PRIMARY KEY(`id`, `shopId`, `barberId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`sourceObjectId` TEXT NOT NULL, `shopId` TEXT, `searchText` TEXT NOT NULL, `addedAtTs` INTEGER NOT NULL, `typeAsString` TEXT NOT NULL, PRIMARY KEY(`sourceObjectId`))");
                // Every column except id is nullable, so a row may hold search fields,
                // coordinates, both or neither.
                db.execSQL("CREATE TABLE IF NOT EXISTS `location_filter` (`id` TEXT NOT NULL, `sourceObjectId` TEXT, `shopId` TEXT, `searchText` TEXT, `addedAtTs` INTEGER, `typeAsString` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `payment_cards` (`id` TEXT NOT NULL, `customerId` TEXT NOT NULL, `brand` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `last4` TEXT NOT NULL, `expirationMonth` INTEGER NOT NULL, `expirationYear` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Creates Room's master table and records IDENTITY_HASH in it; later opens compare
                // against that recorded value.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // DROP TABLE IF EXISTS lets this run on a partly created database. Room's master
                // table is not in TABLES, so it is not dropped here.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the open handle in RoomDatabase's mDatabase, then sets up the invalidation
                // tracker on this connection so observers see writes to the tables in TABLES.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked, so observers can
        // watch only the names in TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every table. DELETE keeps the schema, unlike
            // dropAllTables.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public BarbersQueryDao barbersQueryDao() {
        // The unlocked read is the fast path once the DAO exists. The second check under the lock
        // stops two threads from each building a BarbersQueryDao_Impl, and the other five getters
        // repeat this pattern.
        if (barbersQueryDao == null) {
            synchronized (this) {
                if (barbersQueryDao == null) barbersQueryDao = new BarbersQueryDao_Impl(this);
            }
        }
        return barbersQueryDao;
    }

    @Override
    public BarbersSyncDao barbersSyncDao() {
        if (barbersSyncDao == null) {
            synchronized (this) {
                if (barbersSyncDao == null) barbersSyncDao = new BarbersSyncDao_Impl(this);
            }
        }
        return barbersSyncDao;
    }

    @Override
    public ServicesDao servicesDao() {
        if (servicesDao == null) {
            synchronized (this) {
                if (servicesDao == null) servicesDao = new ServicesDao_Impl(this);
            }
        }
        return servicesDao;
    }

    @Override
    public RecentSearchDao recentSearchDao() {
        if (recentSearchDao == null) {
            synchronized (this) {
                if (recentSearchDao == null) recentSearchDao = new RecentSearchDao_Impl(this);
            }
        }
        return recentSearchDao;
    }

    @Override
    public LocationFilterDao locationFilterDao() {
        if (locationFilterDao == null) {
            synchronized (this) {
                if (locationFilterDao == null) locationFilterDao = new LocationFilterDao_Impl(this);
            }
        }
        return locationFilterDao;
    }

    @Override
    public PaymentCardsDao paymentCardsDao() {
        if (paymentCardsDao == null) {
            synchronized (this) {
                if (paymentCardsDao == null) paymentCardsDao = new PaymentCardsDao_Impl(this);
            }
        }
        return paymentCardsDao;
    }

    /**
     * Used as both hashes in createOpenHelper and written by createAllTables. An existing file
     * holding a different hash fails Room's identity check on open.
     */
    private static final String IDENTITY_HASH = "squire-1";
}
