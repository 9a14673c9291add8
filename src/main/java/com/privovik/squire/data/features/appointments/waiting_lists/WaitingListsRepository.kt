/*
 * Adds a customer to a shop's waiting list over WaitingListsV3Api. It converts the server's
 * waiting-list appointment into the same BookingOrder model booked orders use. The conversion
 * builds a full cost breakdown locally from the services and the tip, with all money in the shop's
 * currency.
 */
package com.privovik.squire.data.features.appointments.waiting_lists

import com.privovik.common.Money
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.appointments.waiting_lists.api.AddToWaitingListRequest
import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListAppointmentResponse
import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListsV3Api
import com.privovik.squire.data.features.shops.toShop
import javax.inject.Inject

/**
 * API failures are passed through as they are; only a Success body is converted.
 */
class WaitingListsRepository @Inject constructor(
    private val api: WaitingListsV3Api,
) {
    /**
     * The entry comes back as a BookingOrder.WaitingList.
     */
    suspend fun addToWaitingList(request: AddToWaitingListRequest): Try<BookingOrder> =
        when (val result = api.addToWaitingList(request)) {
            is Try.Success -> Try.Success(result.value.toBookingOrder())
            is Try.Failure -> result
        }
}

/**
 * Nothing is charged yet: the totals are what the services (with taxes) and the tip come to.
 */
fun WaitingListAppointmentResponse.toBookingOrder(): BookingOrder.WaitingList {
    val shop = shop.toShop()
    // Every amount uses the shop's currency; none is read from the response.
    val currency = shop.currency
    fun money(cents: Long) = Money(currency, cents)
    // servicesTotal sums costWithTaxes, so taxes are already inside it; taxesTotal is reported on
    // its own, not added again. For example, services of 2000 and 1500 carrying 200 and 150 tax
    // give servicesTotal 3500 and taxesTotal 350.
    val servicesTotal = services.sumOf { it.costWithTaxes }
    val taxesTotal = services.sumOf { it.taxAmount }
    val customer = customer?.toCustomer()
    // Both Total fields get servicesTotal plus tipAmount, so 3500 with a 500 tip gives 4000.
    // Promos, discounts, fees and refunds are zero, and the gift card is null.
    return BookingOrder.WaitingList(
        id = id,
        shopId = shopId,
        shop = shop,
        costs = BookingOrder.Costs(
            total = BookingOrder.Costs.Total(money(servicesTotal + tipAmount), money(servicesTotal + tipAmount)),
            tips = BookingOrder.Costs.Tips(money(tipAmount)),
            promos = BookingOrder.Costs.Promos(money(0)),
            discounts = BookingOrder.Costs.Discounts(money(0), BookingOrder.Costs.Discounts.Breakdown(money(0), money(0))),
            giftCard = null,
            taxes = BookingOrder.Costs.Taxes(money(taxesTotal), emptyList()),
            fees = BookingOrder.Costs.Fees(BookingOrder.Costs.Fees.Breakdown(money(0)), money(0)),
            refunds = BookingOrder.Costs.Refunds(money(0)),
        ),
        payingCustomer = customer,
        waitingListApptItem = BookingOrder.ApptItem.WaitingListItem(
            id = id,
            barber = barber?.toBarber(),
            customer = customer,
            services = services.map {
                // taxAddToPrice is true when any of the service's taxes has addToPrice == true. A
                // null taxes list or a null flag counts as false.
                BookingOrder.Service(
                    id = it.id,
                    referenceId = it.referenceId,
                    name = it.name,
                    cost = money(it.cost),
                    costWithoutTaxes = money(it.costWithoutTaxes),
                    taxAddToPrice = it.taxes.orEmpty().any { tax -> tax.addToPrice == true },
                    duration = it.duration,
                    description = it.desc,
                )
            },
            duration = duration,
        ),
        day = day,
        waitingListPosition = waitingListPosition,
    )
}
