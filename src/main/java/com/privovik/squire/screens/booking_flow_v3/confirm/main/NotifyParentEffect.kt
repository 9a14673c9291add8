/*
 * Forwards an output of this screen straight to the parent listener and returns nothing.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

private fun notifyParentEffect(
        output: BookingConfirm.Output,
        deps: BookingConfirm.Deps
) {
    deps.parentListener.onOutput(output)
}
