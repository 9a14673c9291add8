/*
 * Gives callers the alert inputs held in AuthHome.Deps, unchanged, as a function of those Deps.
 */
package com.privovik.squire.screens.auth_flow.auth_home

import com.privovik.alerts.AlertShower

internal object GoogleSignInActivityAlertInputs : (AuthHome.Deps) -> AlertShower.Inputs {
	override operator fun invoke(dependency: AuthHome.Deps): AlertShower.Inputs {
		return dependency.alertShowerInputs
	}
}
