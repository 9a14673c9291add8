package com.privovik.squire.utils.tooltip

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.debugFlagsOn
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tooltip the app shows: in the booking cart of group appointments, the tip row's button shows it in its own
 * window under the button; the row itself still opens the tip changer, which takes a tip.
 */
@RunWith(RobolectricTestRunner::class)
class TooltipTest {

    private fun texts(v: View): List<String> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        ?: listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    @Test
    fun theTipButtonShowsTheTooltipAndTheTipRowStillChangesTheTip() {
        debugFlagsOn("group-appointments")
        val app = RunningApp()
        // the minimized cart's buttons are disabled: its header opens it (on the time screen too, once a time is chosen)
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("#header_background").tap("Choose time").waitFor("available time")
        app.tap(app.laterTime()).tap("#header_background").tap("#tipInfoTooltipButton")
        val popups = WindowManagerGlobal.getInstance().windowViews - app.activity.window.decorView
        assertEquals(listOf(app.activity.getString(R.string.tips_tooltip_same_barber)), popups.flatMap { texts(it) })

        app.tap("Choose time").tap("Tip").tap("15%").waitFor("(15%)") // a touch elsewhere closes the tooltip, which lies over the row
    }
}
