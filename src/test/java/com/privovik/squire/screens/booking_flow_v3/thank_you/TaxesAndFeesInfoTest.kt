package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouTaxesAndFeesListItem
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On the thank-you screen the taxes and fees row opens to the taxes and the fees, and the fees' info icon tells what the fee is. */
@RunWith(RobolectricTestRunner::class)
class TaxesAndFeesInfoTest {

    @Test
    fun theFeesInfoOpens() {
        val app = RunningApp().signIn().bookAHaircut().thankYouRow { it is BookingThankYouTaxesAndFeesListItem }
        assertNull(app.find("#feesInfoIcon")) // minimized: the title alone
        app.tap("#minimizedTextView").drawn() // the row's MotionLayout moves while drawn
        app.tap("#feesInfoIcon").waitFor(app.activity.getString(R.string.taxes_and_fees_fee_info))
        app.tap("You're booked!") // as on a device, the next touch elsewhere closes the info
        assertNull(app.find(app.activity.getString(R.string.taxes_and_fees_fee_info)))
    }
}
