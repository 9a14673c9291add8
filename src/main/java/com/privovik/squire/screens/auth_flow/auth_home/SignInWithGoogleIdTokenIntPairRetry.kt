/*
 * Pairs the Deps' alert inputs, first, with its error delegate, second, as the other
 * Pair-returning objects in this package also do.
 */
package com.privovik.squire.screens.auth_flow.auth_home

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.network.error.ErrorDelegate

internal object SignInWithGoogleIdTokenIntPairRetry : (AuthHome.Deps) -> Pair<AlertShower.Inputs, ErrorDelegate> {
	override operator fun invoke(dependency: AuthHome.Deps): Pair<AlertShower.Inputs, ErrorDelegate> {
		return Pair(dependency.alertShowerInputs,
				dependency.errorDelegate)
	}
}
