/*
 * Keeps the auth token in SharedPreferences under one key, implementing TokenStorage.
 */
package com.privovik.squire.data.network.di.providers

import android.content.SharedPreferences
import androidx.core.content.edit
import com.privovik.common.network.authenticator.TokenStorage
import javax.inject.Inject

class SharedPreferencesTokenStorage @Inject constructor(
    private val prefs: SharedPreferences
) : TokenStorage {
    /**
     * The androidx edit block applies its changes asynchronously by default, as in saveToken.
     */
    override fun clearToken() =
        prefs.edit {
            remove(TOKEN_PREF_KEY)
        }

    override fun saveToken(token: String) =
        prefs.edit {
            putString(TOKEN_PREF_KEY, token)
        }

    /**
     * Returns null when no token has been saved, or after clearToken.
     */
    override fun getToken() =
        prefs.getString(TOKEN_PREF_KEY, null)

    private companion object {
        const val TOKEN_PREF_KEY = "token"
    }
}
