/*
 * Repository for appointments, booking summaries and sale orders over AppointmentsV3Api. Each
 * method returns the API's Try. The local map helper converts successful bodies to domain types
 * and passes failures through unchanged. With no reservation code, the signed-in customer's id is
 * read from CustomerRepository.
 */
package com.privovik.squire.data.features.appointments

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.appointments.api.AppointmentsV3Api
import com.privovik.squire.data.features.appointments.api.RateApptRequest
import com.privovik.squire.data.features.appointments.api.UpdateTipsRequest
import com.privovik.squire.data.features.cart.api.PromoCodeCartRequest
import com.privovik.squire.data.features.cart.toBookedOrder
import com.privovik.squire.data.repositories.CustomerRepository
import javax.inject.Inject

class AppointmentsRepository @Inject constructor(
    val api: AppointmentsV3Api,
    private val customerRepository: CustomerRepository,
) {

    /**
     * By reservation code when one is given, else the signed-in customer's.
     */
    suspend fun getBookingSummary(reservationCode: String?): Try<CustomerBookingSummary> =
        if (reservationCode != null) {
            api.getBookingSummary(reservationCode).map { it.toCustomerBookingSummary() }
        } else {
            val customerId = customerRepository.currentCustomerRepository.getCustomer()?.id
            // When getCustomer returns null, or an id that is empty or blank, no request is made.
            // The caller gets a Failure carrying IllegalStateException.
            if (customerId.isNullOrBlank()) Try.Failure(IllegalStateException("No signed-in customer"))
            else getCustomerBookingSummary(customerId)
        }

    suspend fun getCustomerBookingSummary(customerId: String): Try<CustomerBookingSummary> =
        api.getCustomerBookingSummary(customerId).map { it.toCustomerBookingSummary() }

    /**
     * APPOINTMENT_INCLUDE asks the server to embed the barber, services, customer, payment and
     * shop parts in the response.
     */
    suspend fun getAppointment(appointmentId: String): Try<Appointment> =
        api.getAppointment(appointmentId, APPOINTMENT_INCLUDE).map { it.toAppointment() }

    suspend fun rateAppt(appointmentId: String, rating: Int): Try<Unit> =
        api.rateAppointment(appointmentId, RateApptRequest(rating))

    /**
     * isOrder: appointmentId names a sale order, whose appointments are all cancelled.
     */
    suspend fun cancel(appointmentId: String, isOrder: Boolean): Try<Unit> =
        if (isOrder) api.cancelSaleOrder(appointmentId) else api.cancelAppointment(appointmentId)

    /**
     * The sale order arrives as a CartCheckoutResponse and is converted by toBookedOrder, the same
     * conversion updateTip applies to its result.
     */
    suspend fun salesOrder(saleOrderId: String): Try<BookingOrder.Booked> =
        api.getSaleOrder(saleOrderId).map { it.toBookedOrder() }

    /**
     * Adding or removing a promo code returns Unit: the response carries no order, so fresh totals
     * need another salesOrder call.
     */
    suspend fun salesOrderApplyPromoCode(saleOrderId: String, code: String): Try<Unit> =
        api.addSaleOrderPromoCode(saleOrderId, PromoCodeCartRequest(code))

    suspend fun salesOrderRemovePromoCode(saleOrderId: String): Try<Unit> =
        api.removeSaleOrderPromoCode(saleOrderId)

    /**
     * Sets the tip of one barber in a booked order; tipId is the tip already on record, if any.
     */
    suspend fun updateTip(
        saleOrderId: String,
        barberId: String,
        tipCents: Long,
        tipPercent: Int?,
        tipId: String?,
    ): Try<BookingOrder.Booked> =
        api.updateTips(
            saleOrderId,
            UpdateTipsRequest(listOf(UpdateTipsRequest.TipChangeBody(tipId, barberId, tipCents, tipPercent)))
        ).map { it.toBookedOrder() }

    /**
     * transform runs only on a Success, and a Failure is handed back unchanged. transform runs
     * outside any catch, so an exception it throws propagates to the caller rather than becoming a
     * Failure.
     */
    private inline fun <T, R> Try<T>.map(transform: (T) -> R): Try<R> = when (this) {
        is Try.Success -> Try.Success(transform(value))
        is Try.Failure -> this
    }

    private companion object {
        /**
         * Comma-separated relation names, dotted for nested ones such as shop.address, sent as the
         * include query parameter.
         */
        const val APPOINTMENT_INCLUDE =
            "barber,appointment_service,customer,customer.photos,payment,shop.photos,shop.address,shop.staticMap"
    }
}
