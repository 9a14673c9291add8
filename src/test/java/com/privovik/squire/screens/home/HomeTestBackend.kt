/*
 * Builds a Retrofit client against the test backend. Its requests carry the backend's tokens
 * through the app's authorization interceptor, and its bodies go through the app's Moshi setup.
 * Alongside it sits an in-memory card list that the app's customer repository can take as its card
 * DAO.
 */
package com.privovik.squire.screens.home

import com.privovik.common.network.interceptors.AuthorizationInterceptor
import com.privovik.common.trymonad.adapter.TryAdapterFactory
import com.privovik.squire.data.features.customers.storage.PaymentCardEntity
import com.privovik.squire.data.features.customers.storage.PaymentCardsDao
import com.privovik.squire.data.network.di.providers.MoshiProvider
import com.privovik.testing.TestBackend
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The backend stand-in read with the app's own Moshi (dates, zones, money), signed in as the
 * test's customer.
 */
class HomeTestBackend {
    val backend = TestBackend()

    /**
     * The Try call adapter lets interfaces whose methods return Try types be created from this
     * client through api().
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(TestBackend.URL)
        .client(OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(backend.tokens)).build())
        .addCallAdapterFactory(TryAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(MoshiProvider().get()))
        .build()

    inline fun <reified T> api(): T = retrofit.create(T::class.java)
}

/** The app's stored cards, in memory. */
class StoredCards : PaymentCardsDao {
    private val rows = mutableListOf<PaymentCardEntity>()
    override suspend fun deleteAll() = rows.clear()
    override suspend fun getByCustomerId(customerId: String) = rows.filter { it.customerId == customerId }
    override suspend fun upsertAll(payments: List<PaymentCardEntity>) {
        // Works as an upsert by id: rows sharing an id with an incoming card are dropped before
        // the new cards are appended, so a repeated id replaces its row rather than adding a
        // second, and updated cards move to the end.
        rows.removeAll { row -> payments.any { it.id == row.id } }
        rows += payments
    }
    override fun deleteById(id: String) { rows.removeAll { it.id == id } }
}
