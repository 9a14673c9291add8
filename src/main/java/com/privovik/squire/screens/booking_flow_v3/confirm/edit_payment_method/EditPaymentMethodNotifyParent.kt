/*
 * Suspending extension that passes an Output straight to the parent listener held in Deps.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method

internal suspend fun EditPaymentMethod.Deps.notifyParent(
    output: EditPaymentMethod.Output
) {
    parentListener.onOutput(output)
}
