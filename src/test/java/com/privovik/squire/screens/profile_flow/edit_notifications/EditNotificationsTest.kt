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
        val app = RunningApp().signIn().menu("#profileItem")
        fun checks() = listOf("#confirmEmail", "#confirmPhone", "#confirmPush").map { app.waitFor(it).isSelected }
        app.tap("#notifications").waitFor("Confirmations")
        app.tap("#confirmEmail").tap("#confirmPhone").tap("#confirmPush")
        assertEquals(listOf(false, false, true), checks())
        app.tap("#save").waitFor("Delete or disable account")

        app.tap("#notifications").waitFor("Confirmations")
        app.settle(1000)
        assertEquals(listOf(false, false, true), checks())
    }
}
