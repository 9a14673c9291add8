package com.privovik.squire.screens.booking_flow_v3.booking

import javax.inject.Qualifier

/** Names the navigator of the booking flow's overlay container (about-location, the map, modals). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BookingOverlay
