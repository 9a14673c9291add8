package com.privovik.common.remoteconfig.di

import javax.inject.Qualifier

/** Names the injected map of default values for the remote config keys. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RemoteConfigDefaults
