package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method

import sh.Navigator

/**
 * Receiver lambda that yields the navigator stored in the Deps.
 */
internal val handleScreenDismissedNavigator4: EditPaymentMethod.Deps.() -> Navigator = { navigator }
