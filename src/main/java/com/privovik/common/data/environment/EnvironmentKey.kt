package com.privovik.common.data.environment

import javax.inject.Qualifier

/** Names the injected key of the environment to use when none was chosen. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EnvironmentKey
