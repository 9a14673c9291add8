package com.privovik.squire.data.network.di.qualifiers

import javax.inject.Qualifier

/**
 * The client and Retrofit that send no session token (used to refresh it).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Unauthorized
