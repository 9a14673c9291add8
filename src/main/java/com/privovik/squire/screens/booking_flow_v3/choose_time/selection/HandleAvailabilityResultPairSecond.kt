/*
 * Maps a Deps to a pair holding its alertInputs and its errorDelegate, in that order. Both values
 * are read unchanged from the Deps.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.network.error.ErrorDelegate

internal object HandleAvailabilityResultPairSecond : (BookingChooseTimeSelection.Deps) -> Pair<AlertShower.Inputs, ErrorDelegate> by { deps ->
  deps.alertInputs to deps.errorDelegate
}
