/*
 * Replaces the services of one appointment selection with the services carried by a chooser
 * output.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.choose_service.BookingChooseService

private class SetServicesSelected(
    private val output: BookingChooseService.Output,
) : (ApptOrderSelection) -> ApptOrderSelection {
    /**
     * The output must be ServicesSelected; any other output makes the cast throw
     * ClassCastException, and the selection's other fields are copied unchanged.
     */
    override fun invoke(selection: ApptOrderSelection) = selection.copy(
        services = (output as BookingChooseService.Output.ServicesSelected).services,
    )
}
