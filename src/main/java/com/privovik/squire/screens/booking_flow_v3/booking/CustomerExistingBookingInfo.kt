/*
 * Sets the booking's customer info to the held customer, wrapped as CustomerInfo.ExistingCustomer,
 * replacing any customer info that info held before.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo

internal class CustomerExistingBookingInfo(
    val customer: Customer
) : Function1<BookingInfo, BookingInfo> {

    override fun invoke(info: BookingInfo): BookingInfo {
        return info.copy(customerInfo = CustomerInfo.ExistingCustomer(customer))
    }
}
