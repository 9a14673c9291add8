package com.privovik.squire.screens.otp

import com.privovik.common.trymonad.Try
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Booking, signed in: the contact card on the confirm screen opens Edit your info; a new email is confirmed by the code sent to it. */
@RunWith(RobolectricTestRunner::class)
class OtpFlowTest {
    @Test
    fun confirmsANewEmailByItsCode() {
        val app = RunningApp().signIn()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available time")
        app.tap(app.laterTime()).tap("Continue to payment")
        app.tap("I agree").tap("Yes").tap("Yes").tap("#cardBackground").waitFor("Edit your information")
        app.type("alex.new@example.com", "#emailInput").tap("Confirm").waitFor("Verify your email")

        // the code is taken: the sheet closes, and the email is the account's now
        app.type("{code:alex.new@example.com}", "#verificationCode").settle(1500)
        val end = System.currentTimeMillis() + 10_000
        while (app.find("Verify your email") != null) check(System.currentTimeMillis() < end).also { app.settle(100) }
        val customer = runBlocking { SquireApp.scope.getInstance(CustomersV3Api::class.java).getCustomer("cust-1", "photos") }
        assertEquals("alex.new@example.com", (customer as Try.Success<CustomerResponse>).value.email)
    }
}
