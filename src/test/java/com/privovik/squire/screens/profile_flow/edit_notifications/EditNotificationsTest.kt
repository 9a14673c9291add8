/*
 * Turns the three confirmation channels off by tapping each in order and checks that the last one
 * stays selected. It then saves, reopens the screen and checks the saved state again.
 */
package com.privovik.squire.screens.profile_flow.edit_notifications

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: notification channels switched and saved; the last channel of a kind stays on. */
@RunWith(RobolectricTestRunner::class)
class EditNotificationsTest {
    @Test
    fun switchedChannelsAreSavedAndTheLastOfAKindStaysOn() {
        val app = RunningApp().signIn().menu("Profile")
        // Selected state of the email, SMS and push switches in that order, each waited for on
        // screen first.
        fun checks() = listOf("#confirmEmail", "#confirmPhone", "#confirmPush").map { app.waitFor(it).isSelected }
        app.tap("Notifications").waitFor("Confirmations")
        app.tap("Email").tap("SMS").tap("Push")
        assertEquals(listOf(false, false, true), checks())
        app.tap("Save").waitFor("Delete or disable account")

        app.tap("Notifications").waitFor("Confirmations")
        // Gives the reopened screen time to load the saved settings before they are read.
        app.settle(1000)
        assertEquals(listOf(false, false, true), checks())
    }
}
