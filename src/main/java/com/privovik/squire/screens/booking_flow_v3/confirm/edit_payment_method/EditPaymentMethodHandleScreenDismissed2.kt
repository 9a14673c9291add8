package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method

import sh.Navigator

/**
 * Receiver lambda that returns the navigator field of the given Deps.
 */
internal val handleScreenDismissedNavigator2: EditPaymentMethod.Deps.() -> Navigator = { navigator }
