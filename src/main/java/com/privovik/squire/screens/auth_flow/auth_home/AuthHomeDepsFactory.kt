/*
 * A Toothpick factory that builds AuthHome.Deps. It resolves each of the eleven constructor
 * arguments from the scope it is given and passes them on by position. Every annotation flag is
 * false, so Toothpick treats Deps as unscoped and creates it anew on each request.
 */
package com.privovik.squire.screens.auth_flow.auth_home

import com.privovik.alerts.AlertShower
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.android.main.ActivityResultProvider
import com.privovik.squire.data.GoogleSignInService
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.sign_in.SignInV3Repository
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

class `AuthHome$Deps__Factory` : Factory<com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Deps> {
	@Override()
	override fun createInstance(scope: Scope): com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Deps {
		// getTargetScope returns the scope passed in, so every lookup below resolves in the
		// caller's scope.
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(AlertShower.Inputs::class.java)
		val param2 = targetScope.getInstance(ErrorDelegate::class.java)
		val param3 = targetScope.getInstance(Navigator::class.java)
		val param4 = targetScope.getInstance(AuthHome.ParentListener::class.java)
		val param5 = targetScope.getInstance(ConfigProvider::class.java)
		val param6 = targetScope.getInstance(GoogleSignInService::class.java)
		val param7 = targetScope.getInstance(ActivityResultProvider::class.java)
		val param8 = targetScope.getInstance(SignInV3Repository::class.java)
		val param9 = targetScope.getInstance(UsersRepository::class.java)
		val param10 = targetScope.getInstance(AuthManager::class.java)
		val param11 = targetScope.getInstance(AppointmentsRepository::class.java)
		// The arguments are positional, so param1 to param11 must follow the Deps constructor
		// order, from AlertShower.Inputs first to AppointmentsRepository last.
		return com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Deps(param1,
				param2,
				param3,
				param4,
				param5,
				param6,
				param7,
				param8,
				param9,
				param10,
				param11)
	}

	@Override()
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * This flag and the ones below are false because Deps carries no provides, singleton,
	 * releasable or scope annotation.
	 */
	@Override()
	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	@Override()
	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	@Override()
	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	@Override()
	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	@Override()
	override fun hasReleasableAnnotation(): Boolean {
		return false
	}
}
