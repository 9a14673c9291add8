/*
 * Selector lambda yielding the receiver Dependencies' selectedServices value, as is.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

internal val updateSelectedServicesSelector2 = fun BookingChooseService.Dependencies.() = selectedServices
