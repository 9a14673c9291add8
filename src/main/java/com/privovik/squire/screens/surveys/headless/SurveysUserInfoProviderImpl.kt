/*
 * Gives the surveys manager the current user id from the auth state: the customer id for both Kyc
 * and signed-in users, and null when signed out.
 */
package com.privovik.squire.screens.surveys.headless

import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.surveys.manager.SurveysManager
import javax.inject.Inject

class SurveysUserInfoProviderImpl @Inject constructor(
  private val authManager: AuthManager,
) : SurveysManager.SurveysUserInfoProvider {

  override fun getUserId(): String? {
    return when (val state = authManager.getAuthState()) {
      is AuthState.Kyc -> state.customer.id
      is AuthState.SignedIn -> state.customer.id
      is AuthState.SignedOut -> null
    }
  }
}
