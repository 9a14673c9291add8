package com.privovik.squire.screens.auth_flow.auth_home

/**
 * Returns alert inputs first and error delegate second, as an untyped Pair.
 */
internal object SignInWithGoogleIdTokenIntPair : (AuthHome.Deps) -> Any {
	override operator fun invoke(dependency: AuthHome.Deps): Any {
		return Pair(dependency.alertShowerInputs,
				dependency.errorDelegate)
	}
}
