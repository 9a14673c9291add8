package com.datadog.android.rum

/** Stand-in for Datadog RUM's error sources (not served). */
enum class RumErrorSource { LOGGER }
