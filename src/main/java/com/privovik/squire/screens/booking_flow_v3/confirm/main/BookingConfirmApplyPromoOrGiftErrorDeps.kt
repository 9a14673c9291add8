/*
 * Maps the screen's Deps to its error delegate, returned typed as Any.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

private object BookingConfirmApplyPromoOrGiftErrorDeps : (BookingConfirm.Deps) -> Any {
    override fun invoke(deps: BookingConfirm.Deps): Any = deps.errorDelegate
}
