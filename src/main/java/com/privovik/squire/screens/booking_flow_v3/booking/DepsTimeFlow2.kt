/*
 * Selector that reads timeFlow from the booking flow dependencies.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Deps

internal val DepsTimeFlow2 = { deps: Deps -> deps.timeFlow }
