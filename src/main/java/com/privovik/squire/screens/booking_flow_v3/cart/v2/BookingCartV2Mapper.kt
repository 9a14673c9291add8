package com.privovik.squire.screens.booking_flow_v3.cart.v2

import com.privovik.resources.Text
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.utils.servicesCostText

/**
 * Mapping helpers for the booking cart: whether the cart is enabled, whether the first
 * appointment has services, service labels and the total cost text.
 */
internal object BookingCartV2Mapper {

    /**
     * The cart is enabled iff:
     *  - The shop exists and its settings enable the cart.
     *  - The current screen is not location, barber or time selection.
     *  - If we are choosing a service, at least one service has been selected.
     *  - The barber choice is not "any barber".
     */
    fun isCartEnabled(screen: CurrentScreen?, orderSelection: BookingOrderSelection): Boolean =
        orderSelection.shop?.settings?.groupAppointmentsEnabled == true &&
                screen != CurrentScreen.ChooseLocation &&
                screen != CurrentScreen.ChooseBarber &&
                screen != CurrentScreen.ChooseTime &&
                (
                    screen !is CurrentScreen.ChooseService ||
                    orderSelection.currentAppt?.services.orEmpty().isNotEmpty()
                ) &&
                orderSelection.currentAppt?.barberInfo !is SelectedBarberInfo.AnyBarber

    /**
     * True only when a shop is set and the first appointment has both a time and at least one
     * service. Later appointments are never checked, and an empty appointment list gives false.
     */
    fun BookingOrderSelection.hasAppointmentServices(): Boolean {
        val appointment = apptsInfo?.appts?.getOrNull(0)
        return shop != null &&
                appointment?.timeInfo != null &&
                appointment.services.orEmpty().isNotEmpty()
    }

    /**
     * A null service yields no label. Additions get a "+ " prefix, so a service named X becomes "+
     * X".
     */
    fun serviceLabel(service: Service?, isAddition: Boolean): Text.PlainText? {
        return if (service != null) {
            val prefix = if (isAddition) "+ " else ""
            Text.PlainText("${prefix}${service.name}")
        } else {
            null
        }
    }

    /**
     * Add-ons are gathered from every appointment. Tips count only when enabled, and a missing tip
     * counts as 0; tips of 300 and none give 300 cents.
     */
    fun buildCartTotal(bookingInfo: BookingInfo): Text.PlainText? {
        val appts = bookingInfo.orderSelection.apptsInfo?.appts.orEmpty()
        val addOns = appts.flatMap { it.services.orEmpty() }
        val tipCents = if (bookingInfo.tipsEnabled) {
            appts.sumOf { it.tipInfo?.selectedTip?.amount?.cents ?: 0L }
        } else {
            0L
        }
        return addOns.servicesCostText(tipCents)
    }
}
