/*
 * Pairs the Deps' sale order handler with its listener, handler first.
 */
package com.privovik.squire.screens.appointment_details

object SaleOrderResultSelector {

    operator fun invoke(deps: AppointmentDetails.Deps) =
        deps.saleOrderHandler to deps.saleOrderListener
}
