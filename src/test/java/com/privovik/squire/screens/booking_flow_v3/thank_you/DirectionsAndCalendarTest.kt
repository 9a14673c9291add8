/*
 * Books a haircut through the running app and registers an activity in the shadow package manager
 * that views https links. It then taps the add-to-calendar row and the directions row, reading
 * each started intent off the activity in that order to check the calendar insert's title and the
 * directions link.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouAddToCalendarListItem
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.ShopLocationListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the thank-you screen: add to calendar opens the calendar with the haircut, and the shop's directions open a maps app. */
@RunWith(RobolectricTestRunner::class)
class DirectionsAndCalendarTest {

    @Test
    fun directionsAndCalendarStartTheirApps() {
        val app = RunningApp().signIn().bookAHaircut()
        // the device has a maps app, which shows web map links
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.activity.packageManager).apply {
            addActivityIfNotPresent(maps)
            // The filter takes default-category VIEW intents with the https scheme, the kind of
            // link the directions check reads back.
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }

        app.thankYouRow { it is BookingThankYouAddToCalendarListItem }.tap("Add to calendar")
        // nextStartedActivity takes the oldest started intent off the queue, so the calendar
        // intent has to be read before the directions tap adds another.
        val event = shadowOf(app.activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_INSERT, "Haircut"), listOf(event.action, event.getStringExtra(CalendarContract.Events.TITLE)))

        app.thankYouRow { it is ShopLocationListItem }.tap("Get directions")
        val directions = shadowOf(app.activity).nextStartedActivity.dataString!!
        // The link itself is the assertion message, so a failing run shows the whole string.
        assertTrue(directions, directions.startsWith("https://www.google.com/maps/dir/") && "100%20Broadway" in directions)
    }
}
