package com.privovik.common.remoteconfig.launchdarkly

/**
 * Base of the services that tell LaunchDarkly who the user is (the contexts flags are evaluated for).
 */
abstract class BaseLaunchDarklyIdentifiableService
