/*
 * Reads the Navigator held in AuthHome.Deps and returns it unchanged.
 */
package com.privovik.squire.screens.auth_flow.auth_home

import navigation.Navigator

internal object UpdateRouter : (AuthHome.Deps) -> Navigator {
	override operator fun invoke(dependency: AuthHome.Deps): Navigator {
		return dependency.router
	}
}
