/*
 * Creates the Firebase app from the given context when constructed. Crashlytics and Remote Config
 * are wrapped in `lazy`, so callers read `.value` and each instance is fetched on first use.
 */
package com.privovik.common.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseServicesHolder(
        applicationContext: Context,
        val enabled: Boolean
) {
    /**
     * The `!!` makes construction throw if `initializeApp` returns null.
     */
    private val firebaseApp = FirebaseApp.initializeApp(applicationContext)!!

    val crashlytics = lazy { firebaseApp.get(FirebaseCrashlytics::class.java) }

    val remoteConfig = lazy { FirebaseRemoteConfig.getInstance(firebaseApp) }

    /**
     * Unlike the two fields above, analytics is fetched eagerly, from the context rather than
     * `firebaseApp`.
     */
    val analytics = FirebaseAnalytics.getInstance(applicationContext)
}
