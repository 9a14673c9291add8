package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method

import sh.Navigator

/**
 * Receiver lambda that returns the navigator held by a Deps instance.
 */
internal val handleScreenDismissedNavigator1: EditPaymentMethod.Deps.() -> Navigator = { navigator }
