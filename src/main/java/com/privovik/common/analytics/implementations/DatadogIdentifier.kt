package com.privovik.common.analytics.implementations

import com.privovik.common.analytics.UserIdentifier

/** Tells Datadog who the user is. Datadog is not served here, so this reaches nothing. */
class DatadogIdentifier : UserIdentifier {
    override fun setUserId(userId: String?) = Unit
}
