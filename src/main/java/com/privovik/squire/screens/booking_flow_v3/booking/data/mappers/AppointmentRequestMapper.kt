/*
 * Turns in-progress booking state into a request to join a waiting list. Contact fields go through
 * resolveCustomerField, which reads either the stored customer record or the entered contact form.
 * Shop, barber, date, tip, services and notes come from the order selection. Token, card id and
 * reservation flags come from the payment method. A missing shop, services, payment method,
 * pay-in-person card on file or Google Pay token throws instead of building a partial request.
 */
package com.privovik.squire.screens.booking_flow_v3.booking.data.mappers

import com.privovik.common.toE164
import com.privovik.squire.data.features.appointments.waiting_lists.api.AddToWaitingListRequest
import com.privovik.squire.data.features.booking.ReservationMode
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.ContactInformation

/**
 * Creates requests from [BookingInfo]
 */
object AppointmentRequestMapper {
    /**
     * Creates [AddToWaitingListRequest] from [bookingInfo]
     */
    fun createAddToWaitingListRequest(bookingInfo: BookingInfo): AddToWaitingListRequest {
        val customerInfo: CustomerInfo? = bookingInfo.customerInfo

        val firstName: String? =
            customerInfo.resolveCustomerField({ it.name.firstName }, { it.firstName })

        val lastName: String? =
            customerInfo.resolveCustomerField({ it.name.lastName }, { it.lastName })

        // Stored customer phones are converted to E.164 format, while entered phones are sent as
        // they are.
        val phoneNumber: String? =
            customerInfo.resolveCustomerField({ it.phone?.toE164() }, { it.phone })

        val emailAddress: String? =
            customerInfo.resolveCustomerField({ it.email }, { it.email })

        val orderSelection: BookingOrderSelection = bookingInfo.orderSelection

        val shopId: String = (orderSelection.shop ?: throw NullPointerException("shop must not be null")).id
        // Only a WithBarber selection yields an id. Any other barber choice, or no current
        // appointment, gives null.
        val employeeId: String? = (orderSelection.currentAppt?.barberInfo as? SelectedBarberInfo.WithBarber)?.barber?.id
        // This cast throws if there is no current appointment or its time info is not a
        // WaitingList, so a waiting-list slot must already be chosen.
        val waitinListInfo =
            orderSelection.currentAppt?.timeInfo as BookingOrderSelection.SelectedTimeInfo.WaitingList
        val waitingListDate = waitinListInfo.date

        // Both tip kinds give their amount in cents. No selected tip, or no tip info at all, sends
        // null.
        val tipAmount: Long? = when (val tip = orderSelection.tipInfo?.selectedTip) {
            is Tip.Custom -> tip.amount.cents
            is Tip.Predefined -> tip.amount.cents
            null -> null
        }

        // A null currentAppt has already failed at the WaitingList cast above, so here only null
        // services can throw.
        val serviceIds: List<String> = (orderSelection.currentAppt!!.services
            ?: throw NullPointerException("services must not be null")).map { it.id }

        val notes: String? = orderSelection.notes
        val paymentMethod = bookingInfo.paymentMethod
        val payWithGooglePay: Boolean = paymentMethod is PaymentMethod.GooglePay
        val payPayInPerson: Boolean = paymentMethod is PaymentMethod.PayInPerson
        if (paymentMethod == null) {
            throw NullPointerException("paymentMethod must not be null")
        }

        // For example, paying in person with a Stripe card on file sends that card's token, and
        // the other card-on-file kind sends null here but its id below.
        val paymentCardToken: String? = when (paymentMethod) {
            is PaymentMethod.PaymentCard -> null
            // Only send stripe card token if it a CardOnFile
            is PaymentMethod.PayInPerson -> when (val cardOnFile = paymentMethod.cardOnFile
                ?: throw NullPointerException("cardOnFile must not be null")) {
                is PaymentMethod.PayInPerson.CardOnFile.SquireCardOnFile -> null
                is PaymentMethod.PayInPerson.CardOnFile.StripeCardOnFile -> cardOnFile.stripeCard.stripeCardToken
            }
            is PaymentMethod.StripeCard -> paymentMethod.stripeCardToken
            is PaymentMethod.GooglePay -> paymentMethod.paymentToken
                ?: throw NullPointerException("paymentToken must not be null")
        }
        // This is the counterpart of the token choice: for each payment method and card-on-file
        // kind, a branch that supplies a token gives null here, and the reverse.
        val cardId: String? = when (paymentMethod) {
            is PaymentMethod.PaymentCard -> paymentMethod.paymentCard.id
            // Only send card id if it a CardOnFile
            is PaymentMethod.PayInPerson -> when (val cardOnFile = paymentMethod.cardOnFile
                ?: throw NullPointerException("cardOnFile must not be null")) {
                is PaymentMethod.PayInPerson.CardOnFile.SquireCardOnFile -> cardOnFile.paymentCard.id
                is PaymentMethod.PayInPerson.CardOnFile.StripeCardOnFile -> null
            }
            is PaymentMethod.StripeCard -> null
            is PaymentMethod.GooglePay -> null
        }
        val clientId: String = "Branded Android"

        // Both reservation flags need pay in person. Because reservationMode() returns a single
        // value, at most one of them is true.
        return AddToWaitingListRequest(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            emailAddress = emailAddress,
            shopId = shopId,
            // Null when no specific barber is selected
            employeeId = employeeId,
            date = waitingListDate,
            tipAmount = tipAmount,
            serviceIds = serviceIds,
            notes = notes,
            payWithGooglePay = payWithGooglePay,
            paymentCardToken = paymentCardToken,
            cardId = cardId,
            reserveWithoutPayment = payPayInPerson &&
                orderSelection.reservationMode() == ReservationMode.ReservationWithoutPaymentInfo,
            reserveWithPaymentInfo = payPayInPerson &&
                orderSelection.reservationMode() == ReservationMode.ReservationWithPaymentInfo,
            clientOS = clientId,
        )
    }

    /**
     * Existing customers read from their stored Customer record. The new-info and new-customer
     * variants both read the entered form, so a returning customer who edits details sends the
     * edited values.
     */
    fun CustomerInfo?.resolveCustomerField(
        existing: (Customer) -> String?,
        newInfo: (ContactInformation.State) -> String?,
    ): String? = when (this) {
        // With no customer info, every contact field is null instead of throwing.
        null -> null
        is CustomerInfo.ExistingCustomer -> existing(customer)
        is CustomerInfo.ExistingCustomerWithNewInfo -> newInfo(contactInfo)
        is CustomerInfo.NewCustomer -> newInfo(contactInfo)
    }
}
