/*
 * Selects only the alert inputs from the screen's dependencies.
 */
package com.privovik.squire.screens.profile_flow.edit_notifications

import com.privovik.alerts.AlertShower

object SaveResultAlertInputs : (EditNotifications.Dependencies) -> AlertShower.Inputs by {
  it.alertShowerInputs
}
