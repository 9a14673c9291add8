package com.privovik.squire.screens.auth_flow.auth_home

/**
 * Same Pair as SignInWithGoogleIdTokenIntPair: alert inputs, then error delegate.
 */
internal object SignInWithGoogleIdTokenIntPairRetry : (AuthHome.Deps) -> Any {
	override operator fun invoke(dependency: AuthHome.Deps): Any {
		return Pair(dependency.alertShowerInputs,
				dependency.errorDelegate)
	}
}
