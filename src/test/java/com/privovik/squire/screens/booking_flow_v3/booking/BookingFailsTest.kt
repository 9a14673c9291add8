package com.privovik.squire.screens.booking_flow_v3.booking

import androidx.recyclerview.widget.RecyclerView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.payWithNewCard
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The booking walk up to Book, while another customer takes the chosen time: the backend refuses, the app shows its error
 * over the booking; OK goes back to confirm. Back on the times, a time Jo takes after the list loaded is refused at the tap:
 * the backend's error shows there and no payment is offered; with the next free time the booking goes through.
 */
@RunWith(RobolectricTestRunner::class)
class BookingFailsTest {

    @Test
    fun aTimeTakenMeanwhileShowsTheBackendsError() {
        val app = RunningApp().signIn()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available time")
        val first = Instant.parse(nextFreeTime()).atZone(ZoneId.of("America/New_York")) // today's, else (late in the day) the next day's
        app.tap("${first.dayOfMonth}").tap(hm(first))
        app.tap("Continue to payment").tap("I agree").settle(1000).tap("Yes").settle(1000).tap("Yes")
        app.payWithNewCard()
        (app.waitFor("#list") as RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }

        // Jo books the first free time (the one chosen above) through the stand-in's cart and checkout
        takeTime(nextFreeTime())

        app.settle(500).tap("Book").waitFor("This time is no longer available", 20_000)
        app.waitFor("Payment failed") // the status turns after the progress's animation
        assertTrue(app.texts().toString(), "You're booked!" !in app.texts())

        app.settle(1500).tap("OK").waitFor("By booking you agree")
        // back on the times, Jo takes the next shown time before the tap: the cart's 409 shows there, with no payment
        val taken = Instant.parse(nextFreeTime()).atZone(ZoneId.of("America/New_York"))
        app.back().tap("${taken.dayOfMonth}").waitFor(hm(taken))
        takeTime(nextFreeTime())
        app.settle(5000).tap(hm(taken)).waitFor("This time is no longer available") // (the alert for Jo's first time has gone)
        assertTrue(app.texts().toString(), "Continue to payment" !in app.texts() && app.find("available time") != null)
        val next = Instant.parse(nextFreeTime()).atZone(ZoneId.of("America/New_York"))
        app.tap("${next.dayOfMonth}").tap(hm(next)).tap("Continue to payment")
        app.tap("•••• 4242") // the confirm screen opens with no method chosen
        (app.waitFor("#list") as RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        app.settle(500).tap("Book").waitFor("You're booked!", 20_000)
    }

    private fun takeTime(time: String) {
        val cart = JSONObject(call("POST", "shop/shop-1/cart",
            """{"new_appointments":[{"barberId":"barber-1","dateTime":"$time","services":[{"id":"svc-1"}]}]}""")).getString("id")
        call("POST", "shop/shop-1/cart/$cart/checkout", """{"customer":{"email":"jo@example.com"}}""")
    }

    private fun hm(time: ZonedDateTime) = DateTimeFormatter.ofPattern("h:mm a", Locale.US).format(time)

    private fun nextFreeTime() =
        JSONObject(call("GET", "barber/barber-1/next-available-time?duration=30&startDate=${LocalDate.now().minusDays(1)}")).getString("time")

    private fun call(method: String, path: String, body: String? = null): String =
        (URL("https://api.backend.example/v1/$path").openConnection() as HttpURLConnection).run {
            requestMethod = method
            if (body != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
            }
            check(responseCode == 200) { "$method $path: $responseCode ${errorStream?.reader()?.readText()}" }
            inputStream.reader().readText()
        }
}
