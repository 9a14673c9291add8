package com.privovik.squire.screens.auth_flow.auth_home

/**
 * Pair of alert inputs then error delegate, typed only as Any.
 */
internal object GoogleSignInActivityIntPair : (AuthHome.Deps) -> Any {
	override operator fun invoke(dependency: AuthHome.Deps): Any {
		return Pair(dependency.alertShowerInputs,
				dependency.errorDelegate)
	}
}
