package com.privovik.squire.data.storage

import androidx.room.RoomDatabase
import com.privovik.squire.data.features.barbers.storage.BarbersQueryDao
import com.privovik.squire.data.features.barbers.storage.BarbersSyncDao
import com.privovik.squire.data.features.customers.storage.PaymentCardsDao
import com.privovik.squire.data.features.search.storage.RecentSearchDao
import com.privovik.squire.data.features.search.storage.location.LocationFilterDao
import com.privovik.squire.data.features.services.storage.ServicesDao

/**
 * The app's local store: barbers, services, recent searches, the location filter and payment
 * cards. Its tables and DAOs are in SquireDatabase_Impl.
 */
abstract class SquireDatabase : RoomDatabase() {
    abstract fun barbersQueryDao(): BarbersQueryDao
    abstract fun barbersSyncDao(): BarbersSyncDao
    abstract fun servicesDao(): ServicesDao
    abstract fun recentSearchDao(): RecentSearchDao
    abstract fun locationFilterDao(): LocationFilterDao
    abstract fun paymentCardsDao(): PaymentCardsDao

    companion object {
        const val NAME = "squire.db"
    }
}
