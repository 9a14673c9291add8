/*
 * Keeps the current customer in a StateFlow backed by a JSON copy in SharedPreferences. The
 * constructor restores the cached value, and saveCustomer updates both the flow and the stored
 * copy.
 */
package com.privovik.squire.data.repositories

import android.content.SharedPreferences
import com.privovik.squire.data.migration.Customer
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

open class CurrentCustomerRepository(
    private val gson: Gson,
    val sharedPreferences: SharedPreferences
) {

    val customerState = MutableStateFlow<Customer?>(null)

    init {
        // A missing entry or malformed JSON leaves the state null.
        val savedCustomer = sharedPreferences.getString("SHARED_PREFS_CUSTOMER_CACHE", null)?.run {
            try {
                gson.fromJson(this, Customer::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.d("Tried to get a customer from prefs, but it's null")
                null
            }
        }
        customerState.value = savedCustomer
    }

    fun getCustomer(): Customer? = customerState.value

    fun saveCustomer(customer: Customer) {
        // The flow receives a copy of the customer, while the argument itself is serialized, and
        // apply persists it asynchronously.
        customerState.value = customer.copy()

        val customerString = gson.toJson(customer)
        val editor = sharedPreferences.edit()
        editor.putString("SHARED_PREFS_CUSTOMER_CACHE", customerString)
        editor.apply()
    }
}
