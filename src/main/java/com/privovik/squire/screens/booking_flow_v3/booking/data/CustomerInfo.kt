package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcelable
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.ContactInformation
import kotlinx.parcelize.Parcelize

/** Who books: a signed-in customer as stored, the same with edited contact data, or a guest. */
sealed class CustomerInfo : Parcelable {
    @Parcelize
    data class ExistingCustomer(val customer: Customer) : CustomerInfo()

    @Parcelize
    data class ExistingCustomerWithNewInfo(val customer: Customer, val contactInfo: ContactInformation.State) :
        CustomerInfo()

    @Parcelize
    data class NewCustomer(val contactInfo: ContactInformation.State) : CustomerInfo()
}
