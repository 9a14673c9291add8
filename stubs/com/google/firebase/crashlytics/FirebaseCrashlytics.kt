package com.google.firebase.crashlytics

/**
 * Stand-in for Firebase Crashlytics (not served): breadcrumbs and non-fatal reports go nowhere.
 */
class FirebaseCrashlytics {
    fun log(message: String) = Unit

    fun recordException(throwable: Throwable) = Unit

    fun setUserId(identifier: String) = Unit

    fun setCustomKey(key: String, value: String) = Unit

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) = Unit

    fun deleteUnsentReports() = Unit
}
