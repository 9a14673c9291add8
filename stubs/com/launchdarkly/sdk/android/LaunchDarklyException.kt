package com.launchdarkly.sdk.android

/** Stand-in for LaunchDarkly's exception (not served). */
class LaunchDarklyException(message: String) : Exception(message)
