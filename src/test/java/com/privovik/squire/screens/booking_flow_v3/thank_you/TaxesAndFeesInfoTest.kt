package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouTaxesAndFeesListItem
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On the thank-you screen the taxes and fees row opens to the taxes and the fees, and the fees' info icon tells what the fee is. */
@RunWith(RobolectricTestRunner::class)
class TaxesAndFeesInfoTest {

    private fun texts(v: View): List<String> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        ?: listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    @Test
    fun theFeesInfoOpens() {
        val app = RunningApp().signIn().bookAHaircut().thankYouRow { it is BookingThankYouTaxesAndFeesListItem }
        assertNull(app.find("#feesInfoIcon")) // minimized: the title alone
        app.tap("#minimizedTextView").tap("#feesInfoIcon")
        val popups = WindowManagerGlobal.getInstance().windowViews - app.activity.window.decorView
        assertEquals(listOf(app.activity.getString(R.string.taxes_and_fees_fee_info)), popups.flatMap { texts(it) })
    }
}
