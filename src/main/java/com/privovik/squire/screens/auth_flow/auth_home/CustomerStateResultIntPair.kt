package com.privovik.squire.screens.auth_flow.auth_home

/**
 * Bundles the alert inputs and error delegate as one untyped Pair.
 */
internal object CustomerStateResultIntPair : (AuthHome.Deps) -> Any {
	override operator fun invoke(dependency: AuthHome.Deps): Any {
		return Pair(dependency.alertShowerInputs,
				dependency.errorDelegate)
	}
}
