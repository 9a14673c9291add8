/*
 * Runs the booking flow's cart job end to end on the app's network stack. A customer signs in, the
 * shop is loaded, and a BookingInfo with one appointment for barber-1 is mapped to a CartRequest,
 * priced through CartRepository.createCart and then booked through the cart API's checkout. The
 * fields are initialized in declaration order: the AppStack first, then the current-customer
 * store, then sign-in with a customer refresh, then the shop. bookingInfo and slot read all of
 * these fields. Toothpick's scopes are cleared after each test.
 */
package com.privovik.squire.data

import com.google.gson.Gson
import com.privovik.common.Money
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.cart.CartRepository
import com.privovik.squire.data.features.cart.api.CartRequest
import com.privovik.squire.data.features.cart.toBookedOrder
import com.privovik.squire.data.features.cart.toCartCheckoutRequest
import com.privovik.squire.data.features.cart.toCartRequest
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.services.ServicesRepository
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.data.features.times.AvailabilityTimesRepository
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.SelectedTimeInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.time.LocalDate

/**
 * The cart as the booking flow builds it: BookingInfo -> CartRequest -> CartRepository (CartMapper)
 * -> checkout -> BookingOrder, and the rules of the request the mapper writes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class CartJobsTest {
    /**
     * Every field below reads from this stack, so it must stay the first initializer.
     */
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    /**
     * signIn returns the customer id passed to every toCartRequest call. The refresh runs here,
     * during construction and before any test, because bookingInfo later reads
     * current.currentCustomer() with !!, which throws if the store is still empty.
     */
    private val customerId = app.signIn("alex@example.com").also {
        runBlocking { CustomersRepository(app.api(), app.dao(), current).refresh(app.session.token).getOrThrow() }
    }
    /**
     * The shop is loaded once per test instance. Its id, currency and zoneId feed the service,
     * availability and cart calls below.
     */
    private val shop = runBlocking { app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop() }

    @After
    fun tearDown() = Toothpick.reset()

    /**
     * Builds a BookingInfo holding a single appointment: barber-1, only the first of that barber's
     * services, the given time and a TipInfo carrying the chosen tip. The shop is copied with
     * allowBookAndReserve set to true. The promo code WELCOME10 is always attached, so the tests
     * can check in which modes the mapper drops it. time, payment and tip go through unchanged,
     * nulls included.
     */
    private fun bookingInfo(time: SelectedTimeInfo?, payment: PaymentMethod?, tip: Tip? = null) = runBlocking {
        val services = ServicesRepository(app.api(), app.dao()).fetchBarberServices("barber-1", shop.id, shop.currency).getOrThrow()
        val barber = BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache()).getBarberByIdFromApi("barber-1").getOrThrow()
        val tipInfo = TipInfo(emptyList(), shop.currency, null, tip, true)
        val appt = ApptOrderSelection(SelectedBarberInfo.WithBarber(barber), services.take(1), time, tipInfo)
        BookingInfo(
            orderSelection = BookingOrderSelection(shop.copy(allowBookAndReserve = true), BookingOrderSelection.ApptsInfo(listOf(appt)), promoCode = "WELCOME10"),
            customerInfo = CustomerInfo.ExistingCustomer(current.currentCustomer()!!),
            paymentMethod = payment,
        )
    }

    /**
     * Asks for barber-1's next free time after the date two days from today in the shop's zone,
     * for the first service only. The returned local date-time is placed in the shop's zone and
     * wrapped as a TimeSlot.
     */
    private fun slot() = runBlocking {
        val barber = BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache()).getBarberByIdFromApi("barber-1").getOrThrow()
        val services = ServicesRepository(app.api(), app.dao()).fetchBarberServices("barber-1", shop.id, shop.currency).getOrThrow()
        val free = AvailabilityTimesRepository(app.api())
            .getBarberNextAvailableTimeAfterDate(barber, shop, LocalDate.now(shop.zoneId).plusDays(2), services.take(1)).getOrThrow()
        SelectedTimeInfo.TimeSlot(ShopDateTime(free.dateTime.atZone(shop.zoneId)))
    }

    @Test
    fun pricesAndBooksACartThroughTheRepository() = runBlocking {
        // The slot is kept in a local so the same time can be compared with the booked appointment
        // at the end.
        val time = slot()
        // A custom tip of 300 cents in the shop's currency. It must come back both as the barber's
        // tip total and as the cart's tipsAmount.
        val info = bookingInfo(time, PaymentMethod.GooglePay("tok_visa"), Tip.Custom(Money(shop.currency, 300)))
        val repository = CartRepository(app.api())

        // The info holds one appointment, so the priced cart must hold exactly one order, which
        // single() enforces below.
        val cart = repository.createCart(shop.id, info.toCartRequest(customerId, false), false).getOrThrow()

        val order = cart.ordersInfo.single()
        assertEquals("barber-1", order.barber!!.id)
        assertEquals(info.orderSelection.currentAppt!!.services!!.single().id, order.services!!.single().id)
        assertEquals(300L, order.allTipsForThisBarber!!.cents)
        assertTrue(order.isFirstApptWithThisBarberInCart)
        assertEquals("WELCOME10", cart.promoCode)
        // Only a positive promo discount is required, not a fixed amount.
        assertTrue(cart.priceInformation.promoCodeAmount!!.cents > 0)
        assertEquals(300L, cart.priceInformation.tipsAmount.cents)

        // Checkout goes through the repository's cartApi directly, with a checkout request built
        // from the same info and the new cart id. toBookedOrder maps the response.
        val booked = repository.cartApi.checkout(shop.id, cart.cartId, info.toCartCheckoutRequest(cart.cartId)).getOrThrow().toBookedOrder()
        // Both sides are reduced to local date-times, so the check compares wall-clock time and
        // ignores the zone each value carries.
        assertEquals(time.zonedDateTime.toLocalDateTime(), booked.apptItems.single().dateTime.toLocalDateTime())
    }

    /**
     * Only the mapper is checked here; no cart is created. Three infos differ in payment method
     * and time kind, and each one fixes the reservation flags, the promo code, the payments and
     * the time the request carries.
     */
    @Test
    fun cartRequestFollowsThePaymentMethodAndReservationMode() {
        // The stored Visa card's id, card-1, is the paymentCardId expected in the book-no-pay
        // request.
        val card = PaymentCard("card-1", "4242", 12, 2030, PaymentCard.Brand.VISA, true)
        val inPerson = PaymentMethod.PayInPerson(PaymentMethod.PayInPerson.CardOnFile.SquireCardOnFile(PaymentMethod.PaymentCard(card)))

        // Paying in person for a time slot books without payment; the promo code is not sent.
        val bookNoPay = bookingInfo(slot(), inPerson).toCartRequest(customerId, true)
        assertTrue(bookNoPay.isBookNoPay)
        assertFalse(bookNoPay.isReservation)
        assertNull(bookNoPay.promoCode)
        assertEquals("card-1", bookNoPay.payments!!.single().paymentCardId)
        // The appointment names barber-1 through WithBarber, and the request reports
        // bookedWithAnyBarber as false.
        assertFalse(bookNoPay.appointments.single().bookedWithAnyBarber)

        // A waiting list holds the card: a reservation with payment info, and no time is sent.
        val waitingList = bookingInfo(SelectedTimeInfo.WaitingList(LocalDate.now()), inPerson).toCartRequest(customerId, false)
        assertTrue(waitingList.isReservation)
        assertFalse(waitingList.isBookNoPay)
        assertNull(waitingList.payments)
        assertNull(waitingList.appointments.single().dateTime)

        // Paying in the app keeps the codes; a predefined tip is sent as its percentage too.
        val inApp = bookingInfo(slot(), PaymentMethod.GooglePay(null), Tip.Predefined(20, Money(shop.currency, 700))).toCartRequest(customerId, true)
        assertFalse(inApp.isReservation || inApp.isBookNoPay)
        assertEquals("WELCOME10", inApp.promoCode)
        assertNull(inApp.payments)
        assertEquals(20, inApp.appointments.single().tipPercentage)
        // Tips are also sent per barber: 700 cents for barber-1, alongside the percentage of 20 on
        // the appointment.
        assertEquals(CartRequest.TipRequest("barber-1", 700), inApp.tips!!.single())
    }
}
