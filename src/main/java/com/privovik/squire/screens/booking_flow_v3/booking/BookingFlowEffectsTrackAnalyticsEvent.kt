/*
 * Records an analytics event with the given name and no properties.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.android.app.SquireApp

fun BookingFlow.Deps.trackAnalyticsEvent(name: String) {
    SquireApp.analyticsService().trackEvent(name, emptyMap())
}
