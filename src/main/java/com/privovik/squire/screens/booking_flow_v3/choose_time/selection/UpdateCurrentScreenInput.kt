/*
 * A function object that reads currentScreenInput from a Deps through a property reference.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput

internal object UpdateCurrentScreenInput : (BookingChooseTimeSelection.Deps) -> CurrentScreenInput by BookingChooseTimeSelection.Deps::currentScreenInput
