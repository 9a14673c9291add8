package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method

import sh.Navigator

/**
 * Receiver lambda that exposes the Deps navigator to its caller.
 */
internal val handleScreenDismissedNavigator3: EditPaymentMethod.Deps.() -> Navigator = { navigator }
