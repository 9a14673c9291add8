/*
 * Forwards a screen output to the parent listener, unchanged.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

internal fun notifyParent(deps: BookingChooseLocation.Deps, output: BookingChooseLocation.Output) {
    deps.parentListener.onOutput(output)
}
