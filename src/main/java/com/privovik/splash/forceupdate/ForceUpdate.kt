package com.privovik.splash.forceupdate

import javax.inject.Qualifier

/** Names the HTTP client and server URL of the version check. */
@Qualifier
annotation class ForceUpdate
