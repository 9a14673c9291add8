/*
 * Registers a Toothpick module that maps the Room database type and six DAO types to provider
 * lambdas. Every lambda reads one shared lazy holder, so the database is built at most once per
 * module instance and every DAO is taken from that same database.
 */
package com.privovik.squire.data.storage

import android.app.Application
import androidx.room.Room
import com.privovik.squire.data.features.barbers.storage.BarbersQueryDao
import com.privovik.squire.data.features.barbers.storage.BarbersSyncDao
import com.privovik.squire.data.features.customers.storage.PaymentCardsDao
import com.privovik.squire.data.features.search.storage.RecentSearchDao
import com.privovik.squire.data.features.search.storage.location.LocationFilterDao
import com.privovik.squire.data.features.services.storage.ServicesDao
import toothpick.config.Module

/**
 * Binds the app's database and its DAOs. The database is opened on first use.
 */
class StorageModule(application: Application) : Module() {
    init {
        // Kotlin's default lazy is synchronized, so two threads resolving a binding for the first
        // time at the same moment still get a single database, and nothing is built if no binding
        // is ever resolved.
        val database = lazy {
            Room.databaseBuilder(application, SquireDatabase::class.java, SquireDatabase.NAME)
                .build()
        }
        bind(SquireDatabase::class.java).toProviderInstance { database.value }
        bind(BarbersQueryDao::class.java).toProviderInstance { database.value.barbersQueryDao() }
        bind(BarbersSyncDao::class.java).toProviderInstance { database.value.barbersSyncDao() }
        bind(ServicesDao::class.java).toProviderInstance { database.value.servicesDao() }
        bind(RecentSearchDao::class.java).toProviderInstance { database.value.recentSearchDao() }
        bind(LocationFilterDao::class.java).toProviderInstance { database.value.locationFilterDao() }
        bind(PaymentCardsDao::class.java).toProviderInstance { database.value.paymentCardsDao() }
    }
}
