/*
 * Selector that reads the agreement prompt from the booking flow dependencies.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Deps

internal val DepsAgreementPrompt = { deps: Deps -> deps.agreementPrompt }
