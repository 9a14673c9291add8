package com.privovik.squire.data.network.di.qualifiers

import javax.inject.Qualifier

/**
 * The Retrofit (and its APIs) of the app's v3 backend, on the signed-in client.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FlagshipV3
