package com.privovik.squire.data.features.customers

import android.content.SharedPreferences
import com.google.gson.Gson
import com.privovik.squire.data.repositories.CurrentCustomerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * The stored customer, read in the current form.
 */
class CurrentCustomerV3Repository @Inject constructor(
    gson: Gson,
    sharedPreferences: SharedPreferences,
) : CurrentCustomerRepository(gson, sharedPreferences) {

    val updates: Flow<Customer?> = customerState.map { it?.convert() }

    fun currentCustomer(): Customer? = getCustomer()?.convert()

    /**
     * Null while nobody is stored (the stored id is then blank).
     */
    suspend fun getValidCustomerId(): String? = getCustomer()?.id?.takeIf { it.isNotBlank() }
}
