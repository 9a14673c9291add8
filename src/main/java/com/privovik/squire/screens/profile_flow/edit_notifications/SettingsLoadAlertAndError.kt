/*
 * Builds the same alert-inputs and error-delegate pair from the dependencies as a separate, named
 * function object.
 */
package com.privovik.squire.screens.profile_flow.edit_notifications

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.network.error.ErrorDelegate

object SettingsLoadAlertAndError : (EditNotifications.Dependencies) ->
  Pair<AlertShower.Inputs, ErrorDelegate> by {
    Pair(it.alertShowerInputs, it.errorDelegate)
  }
