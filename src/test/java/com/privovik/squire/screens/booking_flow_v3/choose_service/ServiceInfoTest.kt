/*
 * Opens a service's description through the first info icon found, then taps Beard Trim. It checks
 * that the description has closed and, since no Add-ons section shows, that the tap only closed it
 * and did not pick the service.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceInfoTest {

    @Test
    fun aServicesInfoIconOpensItsDescriptionAndATapElsewhereClosesIt() {
        val app = RunningApp()
        app.tap("Book now").tap("Marcus Reed").waitFor("Hot Towel Shave")
        app.tap("#service_info").waitFor("Classic cut and style")
        app.tap("Beard Trim").settle(1000)
        assertFalse(app.texts().toString(), "Classic cut and style" in app.texts() || "Add-ons" in app.texts())
    }
}
