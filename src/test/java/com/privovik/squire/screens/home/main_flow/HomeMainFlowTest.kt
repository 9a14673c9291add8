package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.android.RunningApp
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.screens.appointment_list.swipeToRefresh
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** Home from the app's start: the shops while signed out, the appointments once signed in, the menu's sections, a refresh, signing out. */
@RunWith(RobolectricTestRunner::class)
class HomeMainFlowTest {
    @Test
    fun homeFollowsTheAuthStateOpensItsSectionsAndRefreshes() {
        val app = RunningApp()
        app.waitFor("250 Atlantic Ave")
        app.signIn().waitFor("Next visit")

        app.menu("My appointments").waitFor("Marcus Reed at Squire Downtown")
        app.back().waitFor("Next visit")
        app.menu("Payment cards").waitFor("You have no saved cards")
        app.tap("#close").waitFor("Next visit")

        // a booking cancelled elsewhere: a pull refreshes the customer and home shows the change
        runBlocking { Toothpick.openScope(app.activity.application).getInstance(AppointmentsRepository::class.java).cancel("appt-3", false) }
        app.swipeToRefresh("#bookBtn").waitFor("days since your last visit")

        app.menu("Sign out").waitFor("Sign up / Sign in")
        app.waitFor("250 Atlantic Ave")
    }
}
