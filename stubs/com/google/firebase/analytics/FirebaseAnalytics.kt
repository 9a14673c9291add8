package com.google.firebase.analytics

import android.content.Context

/** Stand-in for Firebase Analytics (not served): events go nowhere. */
class FirebaseAnalytics private constructor() {
    fun setAnalyticsCollectionEnabled(enabled: Boolean) = Unit

    fun resetAnalyticsData() = Unit

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = FirebaseAnalytics()
    }
}
