/*
 * Selector lambda yielding the receiver Dependencies' services value, as is.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

internal val updateServicesSelector3 = fun BookingChooseService.Dependencies.() = services
