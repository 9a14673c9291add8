package com.privovik.common.analytics.implementations

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privovik.common.analytics.UserIdentifier

/** Tells Crashlytics who the user is (Crashlytics is a stand-in here). */
class CrashlyticsIdentifier(private val crashlytics: FirebaseCrashlytics) : UserIdentifier {
    override fun setUserId(userId: String?) = crashlytics.setUserId(userId.orEmpty())
}
