/*
 * An immutable snapshot of one cart appointment that CartAppointmentView.bind reads to fill every
 * section of the card.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2.view

import com.privovik.resources.Text
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo

data class CartApptUiModel(
    val barberInfo: SelectedBarberInfo?,
    val mainService: Service?,
    val mainServicePriceText: Text?,
    val addonServices: List<Service>,
    val subTotalPriceText: Text?,
    val timeInfo: BookingOrderSelection.SelectedTimeInfo?,
    val tipInformation: TipInfo?,
    val shouldDisplayTipsSelection: Boolean,
) {
    /**
     * Compares the two texts by equality. When both are null, the result is false, so the main
     * price row stays hidden.
     */
    val isSubtotalDifferent = subTotalPriceText != mainServicePriceText
}
