/*
 * Returns the same alert inputs from AuthHome.Deps and does the same as
 * GoogleSignInActivityAlertInputs.
 */
package com.privovik.squire.screens.auth_flow.auth_home

import com.privovik.alerts.AlertShower

internal object GoogleSignInActivityAlertInputsRetry : (AuthHome.Deps) -> AlertShower.Inputs {
	override operator fun invoke(dependency: AuthHome.Deps): AlertShower.Inputs {
		return dependency.alertShowerInputs
	}
}
