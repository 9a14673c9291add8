/*
 * Runs booking jobs against the backend server through the app's repositories and APIs, each test
 * on a fresh AppStack. Construction signs in as one customer, refreshes that customer's record and
 * loads shop-1, so every test starts signed in with a known shop. The tests then book and tip a
 * cart, move, rate and cancel an appointment, and join a waiting list.
 */
package com.privovik.squire.data

import com.google.gson.Gson
import com.privovik.common.time.UtcDateTime
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.appointments.api.UpdateSingleApptRequest
import com.privovik.squire.data.features.appointments.waiting_lists.WaitingListsRepository
import com.privovik.squire.data.features.appointments.waiting_lists.api.AddToWaitingListRequest
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.cart.api.CartApi
import com.privovik.squire.data.features.cart.api.CartCheckoutRequest
import com.privovik.squire.data.features.cart.api.CartRequest
import com.privovik.squire.data.features.cart.toBookedOrder
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.services.ServicesRepository
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.data.features.times.AvailabilityTimesRepository
import com.privovik.squire.data.repositories.CustomerRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.time.LocalDate
import java.time.ZoneId

/**
 * Booking and the appointments afterwards, through the repositories (and for the cart, the cart
 * API with the order mapper) on the app's stack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class AppointmentJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own stack and its own
     * sign-in.
     */
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    private val appointments = AppointmentsRepository(app.api(), CustomerRepository(current))
    /**
     * The refresh runs with the token signIn just saved; getOrThrow makes a failed refresh fail
     * the test before it starts.
     */
    private val customerId = app.signIn("alex@example.com").also {
        runBlocking { CustomersRepository(app.api(), app.dao(), current).refresh(app.session.token).getOrThrow() }
    }
    private val shop = runBlocking { app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop() }

    /**
     * Clears the storage scope AppStack opened on itself, so the next test's stack opens a new
     * one.
     */
    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun booksACartAndReadsTheOrderBack() = runBlocking {
        val cartApi = app.api<CartApi>()
        val services = ServicesRepository(app.api(), app.dao()).fetchBarberServices("barber-1", shop.id, shop.currency).getOrThrow()
        val barber = BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache()).getBarberByIdFromApi("barber-1").getOrThrow()
        // This is the first free time of barber-1 from two days ahead, for the first service only,
        // as a local time in the shop's zone.
        val time = AvailabilityTimesRepository(app.api())
            .getBarberNextAvailableTimeAfterDate(barber, shop, LocalDate.now(shop.zoneId).plusDays(2), services.take(1)).getOrThrow()
        // The local time is placed in the shop's zone and turned into UTC: in a zone five hours
        // behind UTC, 10:00 becomes 15:00. The tip of 300 is in cents, as the assertions below
        // read it.
        val request = CartRequest(
            tips = listOf(CartRequest.TipRequest("barber-1", 300)),
            appointments = listOf(CartRequest.AppointmentRequest(customerId, "barber-1", false,
                UtcDateTime(time.dateTime.atZone(shop.zoneId).withZoneSameInstant(ZoneId.of("UTC"))),
                listOf(CartRequest.ServiceIdRequest(services.first().id)))),
            promoCode = null, giftCard = null, payments = null, platform = "Branded Android",
            isReservation = true, isBookNoPay = false,
        )
        val cart = cartApi.createCart(shop.id, request).getOrThrow()

        val order = cartApi.checkout(shop.id, cart.id, CartCheckoutRequest(cart.id, null, true, false)).getOrThrow().toBookedOrder()

        // single() fails unless the order holds exactly one appointment item.
        val item = order.apptItems.single()
        assertEquals("barber-1", item.barber!!.id)
        assertEquals(services.first().id, item.services.single().id)
        // The item's time, read back as a local time, must equal the free time that was booked.
        assertEquals(time.dateTime, item.dateTime.toLocalDateTime())
        assertEquals(300L, order.costs.tips.amount.cents)
        // The tip in the cart is one of no offered amounts, so it is the barber's custom tip.
        assertEquals(300L, (item.tipInfo.selectedTip as com.privovik.squire.data.features.tips.Tip.Custom).amount.cents)
        assertEquals(order.saleOrderId, appointments.salesOrder(order.saleOrderId!!).getOrThrow().saleOrderId)

        // The existing tip id goes with the new amount, and a total of 500 rather than 800 shows
        // that the tip was replaced.
        val retipped = appointments.updateTip(order.saleOrderId!!, "barber-1", 500, null, item.tipInfo.existingTipId).getOrThrow()
        assertEquals(500L, retipped.costs.tips.amount.cents)
    }

    @Test
    fun loadsChangesRatesAndCancelsAppointments() = runBlocking {
        // appt-3 must be among the appointments of all bookings, and the summary for code 100003
        // must hold as many bookings.
        val summary = appointments.getBookingSummary(null).getOrThrow()
        assertTrue(summary.allBookings.flatMap { it.appointments }.any { it.id == "appt-3" })
        assertEquals(summary.allBookings.size, appointments.getBookingSummary("100003").getOrThrow().allBookings.size)

        // The cast fails the test if appt-3 is not a booked appointment.
        val upcoming = appointments.getAppointment("appt-3").getOrThrow() as Appointment.Booked
        val barber = BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache()).getBarberByIdFromApi(upcoming.barber!!.id).getOrThrow()
        val services = ServicesRepository(app.api(), app.dao()).fetchBarberServices(barber.id, shop.id, shop.currency).getOrThrow()
        // The free time is searched from the day after appt-3, so the move goes to a later day.
        val free = AvailabilityTimesRepository(app.api())
            .getBarberNextAvailableTimeAfterDate(barber, shop, upcoming.dateTime.toLocalDate().plusDays(1), services.take(1)).getOrThrow()
        val moved = appointments.api.updateSingleAppointment(
            "appt-3", UpdateSingleApptRequest(UtcDateTime(free.dateTime.atZone(shop.zoneId).withZoneSameInstant(ZoneId.of("UTC")))), "barber,shop"
        ).getOrThrow()
        // The moved time, turned back into the shop's zone, must be the free time that was asked
        // for.
        assertEquals(free.dateTime, moved.dateTime.toShopDateTime(shop.zoneId).toLocalDateTime())

        assertTrue(appointments.rateAppt("appt-1", 5) is Try.Success)

        // Cancelling it as a single appointment and then reading it again checks the status the
        // backend now reports.
        appointments.cancel("appt-3", isOrder = false).getOrThrow()
        assertEquals(Appointment.Status.Cancelled, (appointments.getAppointment("appt-3").getOrThrow() as Appointment.Booked).status)
    }

    @Test
    fun joinsAWaitingList() = runBlocking {
        // Only the email identifies the customer, and no card or payment is sent, since
        // reserveWithoutPayment is true.
        val request = AddToWaitingListRequest(
            firstName = null, lastName = null, phoneNumber = null, emailAddress = "alex@example.com",
            shopId = shop.id, employeeId = "barber-1", date = LocalDate.now(shop.zoneId).plusDays(1), tipAmount = null,
            serviceIds = listOf("svc-1"), notes = null, payWithGooglePay = false, paymentCardToken = null, cardId = null,
            reserveWithoutPayment = true, reserveWithPaymentInfo = false, clientOS = "Branded Android",
        )

        // The cast fails the test if the repository maps the answer to any other kind of order.
        val entry = WaitingListsRepository(app.api()).addToWaitingList(request).getOrThrow() as BookingOrder.WaitingList

        assertEquals(shop.id, entry.shopId)
        assertEquals(request.date, entry.day)
        // Any place on the list passes; only a position below 1 fails.
        assertTrue(entry.waitingListPosition >= 1)
        assertEquals("svc-1", entry.waitingListApptItem.services.single().id)
    }
}
