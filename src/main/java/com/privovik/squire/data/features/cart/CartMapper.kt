/*
 * Converts booking-flow state into cart API requests and converts cart API responses back into
 * CartInfo. toCartRequest builds the cart body from the appointment selections, tips, payment
 * method, promo code and gift card, and calls toPaymentRequest to build its single payment entry.
 * toCartCheckoutRequest builds the checkout body for a cart that already has an id.
 * mapCartResponse turns a Try<CartResponse> into a Try<CartInfo> and passes failures through
 * unchanged. Required fields that are missing throw NullPointerException instead of producing a
 * Failure.
 */
package com.privovik.squire.data.features.cart

import com.privovik.common.Money
import com.privovik.common.time.UtcDateTime
import com.privovik.common.toE164
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.booking.ReservationMode
import com.privovik.squire.data.features.cart.api.CartCheckoutRequest
import com.privovik.squire.data.features.cart.api.CartRequest
import com.privovik.squire.data.features.cart.api.CartResponse
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.booking.data.PriceInformation
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import timber.log.Timber
import java.time.Duration
import java.time.ZoneId

/**
 * A null customerInfo gives a null customer. Any CustomerInfo other than a new or existing
 * customer throws IllegalArgumentException. Only an existing customer's phone is converted with
 * toE164; a new customer's phone is sent as entered.
 */
fun BookingInfo.toCartCheckoutRequest(cartId: String): CartCheckoutRequest {
    val customer: CartCheckoutRequest.Customer? = customerInfo?.run {
        when (this) {
            is CustomerInfo.NewCustomer -> CartCheckoutRequest.Customer(
                firstName = contactInfo.firstName ?: throw NullPointerException("firstName must not be null"),
                lastName = contactInfo.lastName ?: throw NullPointerException("lastName must not be null"),
                email = contactInfo.email ?: throw NullPointerException("email must not be null"),
                phoneNumber = contactInfo.phone ?: throw NullPointerException("phone must not be null"),
            )
            is CustomerInfo.ExistingCustomer -> this.customer.run {
                CartCheckoutRequest.Customer(
                    firstName = name.firstName ?: throw NullPointerException("firstName must not be null"),
                    lastName = name.lastName ?: throw NullPointerException("lastName must not be null"),
                    email = email ?: throw NullPointerException("email must not be null"),
                    phoneNumber = (phone ?: throw NullPointerException("phone must not be null")).toE164(),
                )
            }
            else -> throw IllegalArgumentException("Incorrect customer state to do a cart checkout")
        }
    }

    val paymentMethod = this.paymentMethod
    // Both flags need PayInPerson, and reservationMode returns a single value, so at most one of
    // them is true. Any other payment method leaves both false.
    val reserveWithPaymentInfo = paymentMethod is PaymentMethod.PayInPerson &&
            orderSelection.reservationMode() == ReservationMode.ReservationWithPaymentInfo
    val reserveWithoutPaymentInfo = paymentMethod is PaymentMethod.PayInPerson &&
            orderSelection.reservationMode() == ReservationMode.ReservationWithoutPaymentInfo

    return CartCheckoutRequest(
        cartId = cartId,
        customer = customer,
        reserveWithPaymentInfo = reserveWithPaymentInfo,
        reserveWithoutPaymentInfo = reserveWithoutPaymentInfo,
    )
}

/**
 * Precondition: orderSelection.apptsInfo must be set, because the !! below throws otherwise.
 */
fun BookingInfo.toCartRequest(
    customerId: String?,
    isReservation: Boolean,
): CartRequest {
    val orderSelection = this.orderSelection
    val apptsInfo = orderSelection.apptsInfo!!
    // Each appointment with a selected tip gives one TipRequest, whether the tip is custom or
    // predefined. barberId is null when the appointment has no barber info.
    val tipRequests = apptsInfo.appts.mapNotNull { selection ->
        selection.tipInfo?.selectedTip?.run {
            val barberId = selection.barberInfo?.firstBarberId
            when (this) {
                is Tip.Custom -> CartRequest.TipRequest(barberId, amount.cents)
                is Tip.Predefined -> {
                    CartRequest.TipRequest(barberId, amount.cents)
                }
            }
        }
    }
    // Builds one AppointmentRequest per selection, keeping the selection order.
    val apptRequests = apptsInfo.appts.map { appt ->
        CartRequest.AppointmentRequest(
            customerId = customerId,
            barberId = appt.barberInfo?.firstBarberId,
            bookedWithAnyBarber = appt.barberInfo is SelectedBarberInfo.AnyBarber,
            dateTime = (appt.timeInfo as? BookingOrderSelection.SelectedTimeInfo.TimeSlot)?.zonedDateTime
                ?.run {
                    // Moves the same instant into UTC, so 10:00 at +02:00 becomes 08:00 UTC. Time
                    // infos other than a TimeSlot send no dateTime.
                    UtcDateTime(
                        toInstant().atZone(
                            ZoneId.of(
                                "UTC"
                            )
                        )
                    )
                },
            services = appt.services?.map { CartRequest.ServiceIdRequest(it.id) },
            tipPercentage = (appt.tipInfo?.selectedTip as? Tip.Predefined)?.percentage,
        )
    }
    // A missing fee becomes 0 and a negative one is clamped, so -500 becomes 0.
    val waitingListFeeCents =
        priceInformation?.waitingListFee?.cents?.coerceAtLeast(0L) ?: 0L
    val paymentMethod = this.paymentMethod
    // A payment is sent only when the caller passes isReservation and a payment method is set. It
    // charges the waiting-list fee, not the cart total. If toPaymentRequest returns null, for
    // example Google Pay without a token, payments is null rather than an empty list.
    val paymentRequests = paymentMethod?.takeIf { isReservation }
        ?.let { toPaymentRequest(it, waitingListFeeCents) }
        ?.let { listOf(it) }
    // Promo code and gift card are dropped for PayInPerson. The isReservation field sent here is
    // derived from the reservation mode, not from the parameter. action is REBOOK only when
    // isRebooked is true and null otherwise.
    return CartRequest(
        tips = tipRequests,
        appointments = apptRequests,
        promoCode = orderSelection.promoCode.takeIf { paymentMethod !is PaymentMethod.PayInPerson },
        payments = paymentRequests,
        platform = "Branded Android",
        isReservation = paymentMethod is PaymentMethod.PayInPerson &&
                orderSelection.reservationMode() == ReservationMode.ReservationWithPaymentInfo,
        isBookNoPay = paymentMethod is PaymentMethod.PayInPerson &&
                orderSelection.reservationMode() == ReservationMode.ReservationWithoutPaymentInfo,
        action = isRebooked.takeIf { it }?.let { CartRequest.Action.REBOOK },
        giftCard = orderSelection.giftCard.takeIf { paymentMethod !is PaymentMethod.PayInPerson }
    )
}

fun Try<CartResponse>.mapCartResponse(
    isReservation: Boolean,
): Try<CartInfo> = when (this) {
    is Try.Success -> {
        val cart = value
        val shop = cart.shop.toShop()
        // Only the first promo adjustment and the first gift-card payment are used.
        val promo = cart.adjustments.find { it.type == CartResponse.Adjustment.Type.PROMO }
        val giftCard = cart.payments.find { it.type == CartResponse.Payment.Type.GIFT_CARD }
        // All membership discounts are summed, so 300 and 200 give 500. A sum of zero, including
        // the case with no discounts, becomes null.
        val discount = cart.adjustments
            .filter { it.type == CartResponse.Adjustment.Type.MEMBERSHIP_DISCOUNT }
            .sumOf { it.amount }
            .takeIf { it != 0L }
        val breakdown = cart.breakdown
        val currency = cart.currency
        val ordersInfo = cart.items.mapIndexed { index, item ->
            val barberTip = cart.tips.find { it.barberId == item.barber?.id }
            val tipAmount = barberTip?.let { Money(currency, it.amount) }
            // True only for the first item with this barber id. For items with barbers A, B, A
            // this gives true, true, false. Items without a barber all share the null id, so only
            // the first of them is true.
            val isFirstAppt = cart.items.indexOfFirst { it.barber?.id == item.barber?.id } == index
            // Fields the cart response does not carry get fixed values, and nullable flags default
            // to false.
            val barber = item.barber?.run {
                Barber(
                    id = id,
                    shopOrder = order,
                    name = Name(firstName, lastName),
                    photo = photos.firstOrNull()?.toPhoto(),
                    instagramPhotos = emptyList(),
                    instagramNickName = null,
                    shop = shop,
                    requirePasscode = false,
                    allowMultipleServices = allowMultipleServices ?: false,
                    advanceCancelMinutes = advanceCancelMinutes ?: run {
                        // A missing advanceCancelMinutes is logged and treated as 0 rather than
                        // failing the mapping.
                        Timber.e("advanceCancelMinutes is null for barber $id")
                        0L
                    },
                    advanceBookingDays = advanceBookDays,
                    earlyTipping = earlyTipping == true,
                    lateTipping = lateTipping == true,
                    canCustomerCancel = canCustomerCancel == true,
                    bookNoPay = bookNoPay == true,
                )
            }
            // An offered tip without a percentage throws NullPointerException from inside the
            // Success branch, so the error escapes instead of becoming a Failure.
            val predefinedTips = item.availableTips?.map { tip ->
                Tip.Predefined(
                    percentage = tip.percentage
                        ?: throw NullPointerException("percentage must not be null"),
                    amount = Money(currency, tip.amount),
                )
            }
            // A default tip with a percentage becomes Predefined. Without one it becomes Custom
            // with the same amount.
            val defaultTip = item.defaultTip?.run {
                percentage?.let { percentage ->
                    Tip.Predefined(
                        percentage = percentage,
                        amount = Money(currency, amount),
                    )
                } ?: Tip.Custom(Money(currency, amount))
            }
            // A zero tip is treated as absent.
            val selectedTipAmount = item.tipAmount?.takeIf { it != 0L }?.let { Money(currency, it) }
            // Only sub-items typed exactly "service" become order services; all other types are
            // dropped.
            val services = item.subItems.filter { it.type == "service" }.map { service ->
                CartInfo.OrderInfo.OrderService(
                    id = service.id,
                    // A service without its own reference id is referred to by its id.
                    referenceId = service.referenceId ?: service.id,
                    name = service.name,
                    description = service.description,
                    order = service.order,
                    category = null,
                    isPrepaidOnly = service.isPrepaidOnly,
                    cost = Money(currency, service.cost),
                    duration = Duration.ofMinutes(service.duration.toLong()),
                    rangeDisplayPrice = service.rangeDisplayPrice.run {
                        Service.RangeOfServices.CostRange(
                            min = Money(currency, min),
                            max = Money(currency, max),
                        )
                    },
                )
            }
            CartInfo.OrderInfo(
                barber = barber,
                predefinedTips = predefinedTips,
                defaultTip = defaultTip,
                selectedTipAmount = selectedTipAmount,
                services = services,
                allTipsForThisBarber = tipAmount,
                isFirstApptWithThisBarberInCart = isFirstAppt,
            )
        }
        // The cart-wide price range, built the same way as each service's range.
        val range = breakdown.rangeDisplayPrice.run {
            Service.RangeOfServices.CostRange(
                min = Money(currency, min),
                max = Money(currency, max),
            )
        }
        // Item amounts use cart.currency, while the price information uses shop.currency. The
        // eighth value adds tax and total fee, so a tax of 120 and a fee of 300 give 420. The
        // first field is always null here.
        val cartInfo = CartInfo(
            cartId = cart.id,
            ordersInfo = ordersInfo,
            priceInformation = PriceInformation(
                null,
                promo?.amount?.let { Money(shop.currency, it) },
                giftCard?.let { Money(shop.currency, it.amount) },
                discount?.let { Money(shop.currency, it) },
                Money(shop.currency, cart.tips.sumOf { it.amount }),
                Money(shop.currency, cart.taxAmount),
                Money(shop.currency, breakdown.totalFee),
                Money(shop.currency, cart.taxAmount + breakdown.totalFee),
                Money(shop.currency, breakdown.customerBookingFee),
                Money(shop.currency, breakdown.waitingListFee),
                Money(shop.currency, breakdown.amountLeftForPayment),
                Money(shop.currency, breakdown.outstandingChargeAmount),
                Money(shop.currency, breakdown.breakdownPrice),
                range,
            ),
            promoCode = promo?.name,
            giftCard = giftCard?.giftCard?.code,
            canCancelBefore = cart.bookingInfo?.canCancelBefore?.toShopDateTime(shop.zoneId),
            shop = shop,
        )
        Try.Success(cartInfo)
    }

    is Try.Failure -> Try.Failure(error)
}

/**
 * Returns null for Google Pay without a payment token and for PayInPerson whose card on file is
 * neither a Squire nor a Stripe card. Otherwise it wraps the given amount with the card id or the
 * token.
 */
fun toPaymentRequest(paymentMethod: PaymentMethod, amount: Long): CartRequest.PaymentRequest? =
    when (paymentMethod) {
        is PaymentMethod.PaymentCard -> {
            CartRequest.PaymentRequest(
                amount = amount,
                paymentCardId = paymentMethod.id
            )
        }

        is PaymentMethod.GooglePay -> paymentMethod.paymentToken?.let { token ->
            CartRequest.PaymentRequest(
                amount = amount,
                paymentToken = token,
                isGooglePay = true,
            )
        }

        is PaymentMethod.StripeCard -> CartRequest.PaymentRequest(
            amount = amount,
            paymentToken = paymentMethod.stripeCardToken,
        )

        is PaymentMethod.PayInPerson -> {
            // A card on file is turned back into a card payment method and mapped by calling this
            // function again. The recursion stops after one level, provided asPaymentMethod yields
            // a card rather than another PayInPerson.
            when (val cardOnFile = paymentMethod.cardOnFile) {
                is PaymentMethod.PayInPerson.CardOnFile.SquireCardOnFile -> {
                    toPaymentRequest(
                        paymentMethod = cardOnFile.asPaymentMethod,
                        amount = amount
                    )
                }

                is PaymentMethod.PayInPerson.CardOnFile.StripeCardOnFile -> {
                    toPaymentRequest(
                        paymentMethod = cardOnFile.asPaymentMethod,
                        amount = amount
                    )
                }

                else -> null
            }
        }
    }
