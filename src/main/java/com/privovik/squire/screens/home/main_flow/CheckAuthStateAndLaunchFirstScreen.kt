/*
 * Chooses the message that opens the first home screen, based on the auth state reported by the
 * auth manager. A signed-out user goes to the root screen, unless this is the first recorded
 * launch and the Play install referrer carries an appointment id; then the appointment opens
 * directly. A user in the Kyc state goes through the auth route with their reservation code. A
 * signed-in user goes through the auth route with their customer id, or to the root screen if that
 * id is blank.
 */
package com.privovik.squire.screens.home.main_flow

import timber.log.Timber
import androidx.core.content.edit

import com.privovik.features.referrer.GooglePlayReferrerResult
import com.privovik.squire.data.auth.AuthState


suspend fun checkAuthStateAndLaunchFirstScreen(deps: HomeMainFlow.Deps): HomeMainFlow.Msg {
  return when (val authState = deps.authManager.getAuthState()) {
    is AuthState.SignedOut -> {
      val prefs = deps.sharedPreferences
      // The key's presence marks a later launch; its stored value is never read.
      if (prefs.contains("launched")) { // app was launched before
        HomeMainFlow.Msg.OpenRootScreen(HomeMainFlow.Effects.rootScreen(deps.isPersonalApp.value, deps.currentPersonalAppRepository, deps.deepLinkHelper))
      } else {
        // The flag is written before the referrer is fetched, so the referrer is asked for at most
        // once. If that fetch errors, later launches go straight to the root screen and do not
        // retry.
        prefs.edit { putBoolean("launched", true) }
        when (val referrerResult = deps.googlePlayReferrerService.fetchReferrer()) {
          is GooglePlayReferrerResult.Error -> {
            Timber.d(referrerResult.error, "referrer error")
            HomeMainFlow.Msg.OpenRootScreen(HomeMainFlow.Effects.rootScreen(deps.isPersonalApp.value, deps.currentPersonalAppRepository, deps.deepLinkHelper))
          }
          is GooglePlayReferrerResult.NoReferrer -> HomeMainFlow.Msg.OpenRootScreen(HomeMainFlow.Effects.rootScreen(deps.isPersonalApp.value, deps.currentPersonalAppRepository, deps.deepLinkHelper))
          is GooglePlayReferrerResult.WithReferrer -> {
            val appointmentId = referrerResult.details.appointmentId
            // A null id, an empty one, or whitespace such as "  " all fall back to the root
            // screen, so OpenAppointment never receives a blank id.
            if (appointmentId.isNullOrBlank()) {
              HomeMainFlow.Msg.OpenRootScreen(HomeMainFlow.Effects.rootScreen(deps.isPersonalApp.value, deps.currentPersonalAppRepository, deps.deepLinkHelper))
            } else {
              HomeMainFlow.Msg.OpenAppointment(appointmentId)
            }
          }
        }
      }
    }
    is AuthState.Kyc -> HomeMainFlow.Effects.authRoute(deps, authState.reservationCode, null, expired = false)
    is AuthState.SignedIn -> {
      val id = authState.customer.id
      // A blank customer id skips the auth route and opens the root screen, just as a signed-out
      // user would.
      if (id.isBlank()) {
        HomeMainFlow.Msg.OpenRootScreen(HomeMainFlow.Effects.rootScreen(deps.isPersonalApp.value, deps.currentPersonalAppRepository, deps.deepLinkHelper))
      } else {

        HomeMainFlow.Effects.authRoute(
          deps, id = id, fetchError = null, expired = false)
      }
    }
  }
}
