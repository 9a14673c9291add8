/*
 * Checks the data layer's rules one at a time against the app's stack. Appointment and search
 * responses must map into models, and Moshi must write a CartRequest with the backend's keys.
 * Failed calls must become SquireException or RetrofitException, the reservation modes must report
 * their flag, and DeepLinkHelper must sort link URIs into results. The Rx error check builds its
 * own Retrofit clients with RetrofitProvider: one on the app's client and environment, one on a
 * bare client pointed at a host that cannot resolve.
 */
package com.privovik.squire.data

import android.net.Uri
import com.google.gson.Gson
import com.privovik.common.network.SquireException
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.appointments.api.AppointmentsV3Api
import com.privovik.squire.data.features.appointments.toAppointment
import com.privovik.squire.data.features.appointments.toCustomerBookingSummary
import com.privovik.squire.data.features.booking.ReservationMode
import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.search.toSearchResult
import com.privovik.squire.data.features.cart.api.CartRequest
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.network.di.providers.RetrofitProvider
import com.privovik.squire.data.network.error.RetrofitException
import com.privovik.squire.utils.deeplink.DeepLinkHelper
import com.privovik.squire.utils.deeplink.DeepLinkResult
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.http.GET
import toothpick.Toothpick

/**
 * The rules the data jobs rest on: JSON in and out, error mapping, reservation modes, deep links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class DataRulesTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun readsTheBackendsAppointmentsAndGroupsThemIntoBookings() = runBlocking {
        // Sign-in supplies the customer id the booking summary is requested for.
        val id = app.signIn("alex@example.com")
        val api = app.api<AppointmentsV3Api>()

        val summary = api.getCustomerBookingSummary(id).getOrThrow().toCustomerBookingSummary()
        val appointments = summary.allBookings.flatMap { it.appointments }
        // The ids are compared as sets, so neither their order nor how they are split into
        // bookings matters.
        assertEquals(setOf("appt-1", "appt-2", "appt-3"), appointments.map { it.id }.toSet())
        // The main booking is not listed again among the others.
        assertFalse(summary.otherBookings.any { it.id == summary.mainBooking?.id })

        // The appointment is fetched with barber,shop as the second argument. The mapped dateTime
        // must carry the shop's zone and end after it starts.
        val upcoming = api.getAppointment("appt-3", "barber,shop").getOrThrow().toAppointment()
        assertEquals(Appointment.Status.Confirmed, upcoming.status)
        assertEquals(upcoming.shop.zoneId, upcoming.dateTime.zone)
        assertTrue(upcoming.endTime.isAfter(upcoming.dateTime))
        assertEquals("100003", upcoming.reservationCode)
    }

    @Test
    fun readsSearchResultsWhoseSourceDependsOnTheirType() = runBlocking {
        // search returns mixed result types, each mapped with toSearchResult. The type decides
        // which field is filled: a SHOP result has a shopResult whose id equals objectId, and
        // every ADDRESS result has an address and no shopResult.
        val results = app.api<ShopsApi>().search("Squire", null).getOrThrow().map { it.toSearchResult() }

        val shop = results.first { it.type == SearchResult.Type.SHOP }
        assertEquals(shop.objectId, shop.shopResult!!.id)
        assertTrue(shop.shopResult!!.address.city.isNotBlank())
        assertTrue(results.filter { it.type == SearchResult.Type.ADDRESS }.all { it.address != null && it.shopResult == null })
    }

    @Test
    fun writesRequestsWithTheBackendsKeys() {
        // Built by hand so the test pins only the JSON keys. Appointments are written under
        // new_appointments, a PaymentRequest given just an amount is written with type card, and
        // Action.REBOOK is written as rebook.
        val request = CartRequest(
            tips = null,
            appointments = listOf(CartRequest.AppointmentRequest("c1", null, true, null, listOf(CartRequest.ServiceIdRequest("svc-1")))),
            promoCode = null, giftCard = null, payments = listOf(CartRequest.PaymentRequest(amount = 500)),
            platform = "Branded Android", isReservation = false, isBookNoPay = false, action = CartRequest.Action.REBOOK,
        )

        // Serialized with the stack's Moshi and parsed back with org.json, so each key is checked
        // by its name.
        val json = JSONObject(app.moshi.adapter(CartRequest::class.java).toJson(request))

        assertEquals("svc-1", json.getJSONArray("new_appointments").getJSONObject(0).getJSONArray("services").getJSONObject(0).getString("id"))
        assertEquals("card", json.getJSONArray("payments").getJSONObject(0).getString("type"))
        assertEquals("rebook", json.getString("action"))
    }

    /**
     * A Retrofit interface returning an RxJava Single, so the missing-shop path can be requested
     * through the Rx call route as well.
     */
    private interface RxShops {
        @GET("shop/no-such-shop")
        fun missingShop(): Single<Map<String, Any>>
    }

    @Test
    fun mapsFailedCallsToErrors() = runBlocking {
        // Try calls: an HTTP error keeps its status and message.
        val failure = app.api<ShopsApi>().getShop("no-such-shop") as Try.Failure
        assertEquals(404, (failure.error as SquireException.HttpException).code)

        // Rx calls: HTTP errors keep the response and its body, anything else is NETWORK or UNEXPECTED.
        val rx = RetrofitProvider(app.client, app.environment, Gson()).get().create(RxShops::class.java)
        // blockingGet throws. runCatching captures the exception, and the cast requires it to be a
        // RetrofitException.
        val http = runCatching { rx.missingShop().blockingGet() }.exceptionOrNull() as RetrofitException
        assertEquals(RetrofitException.Kind.HTTP, http.kind)
        assertEquals(404, http.response!!.code())
        // body() parses the error response, here into a map that must contain a message key.
        assertTrue((http.body() as Map<*, *>).containsKey("message"))

        // A bare OkHttpClient and an environment whose base address uses the reserved .invalid
        // domain, which never resolves. The call fails before any HTTP response arrives and is
        // reported as NETWORK.
        val offline = RetrofitProvider(OkHttpClient(), com.privovik.common.data.environment.Environment.Other("none", "https://nowhere.invalid/", emptyList()), Gson())
            .get().create(RxShops::class.java)
        val network = runCatching { offline.missingShop().blockingGet() }.exceptionOrNull() as RetrofitException
        assertEquals(RetrofitException.Kind.NETWORK, network.kind)
    }

    @Test
    fun reservationModesAllowReservingOnlyWhenNotForbidden() {
        // Both reservation modes report canReserveWithoutPayment as true; only
        // ReservationForbidden reports false.
        assertTrue(ReservationMode.ReservationWithPaymentInfo.canReserveWithoutPayment)
        assertTrue(ReservationMode.ReservationWithoutPaymentInfo.canReserveWithoutPayment)
        assertFalse(ReservationMode.ReservationForbidden.canReserveWithoutPayment)
    }

    @Test
    fun parsesDeepLinks() {
        val helper = DeepLinkHelper(app.context, app.moshi)

        // The path's last segment becomes the appointment id and the segment before it the link
        // type. The utm values then fill the result as source, campaign, null and medium, in that
        // order.
        assertEquals(
            DeepLinkResult.Appointment("appt-9", "appointment-reminder", "sms", "spring", null, "text"),
            helper.parseDeepLink(Uri.parse("https://links.example/a/appointment-reminder/appt-9?utm_source=sms&utm_medium=text&utm_campaign=spring"))
        )
        // A six-character code after appointment-confirmation parses as a ReservationCode. The
        // four-character one on the next line must come back as MalformedDeepLink.
        assertEquals(DeepLinkResult.ReservationCode("HJX9TF"), helper.parseDeepLink(Uri.parse("https://links.example/appointment-confirmation/HJX9TF")))
        assertTrue(helper.parseDeepLink(Uri.parse("https://links.example/appointment-confirmation/HJX9")) is DeepLinkResult.MalformedDeepLink)
        // The link on the short-link host comes back as ShortLink, and an unrecognized path on the
        // links host comes back as UnknownDeepLink.
        assertTrue(helper.parseDeepLink(Uri.parse("https://go.shortlink.example/x1")) is DeepLinkResult.ShortLink)
        assertTrue(helper.parseDeepLink(Uri.parse("https://links.example/elsewhere")) is DeepLinkResult.UnknownDeepLink)
    }
}
