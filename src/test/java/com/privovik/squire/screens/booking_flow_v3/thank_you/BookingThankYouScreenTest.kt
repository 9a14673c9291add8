package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.content.ClipboardManager
import android.view.View
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouConfirmationCodeListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The booked haircut's confirmation code (its row on the thank-you screen) is copied when tapped, and the app says so. */
@RunWith(RobolectricTestRunner::class)
class BookingThankYouScreenTest {

    @Test
    fun theConfirmationCodeIsCopied() {
        val app = RunningApp().signIn().bookAHaircut().thankYouRow { it is BookingThankYouConfirmationCodeListItem }
        val code = app.texts().single { it.matches(Regex("\\d{6}")) }

        (app.find("Confirmation code")!!.parent as View).performClick()
        app.waitFor("Confirmation code copied")
        assertEquals(code, app.activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }
}
