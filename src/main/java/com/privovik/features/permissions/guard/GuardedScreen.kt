package com.privovik.features.permissions.guard

import javax.inject.Qualifier

/** Names the screen that a PermissionsGuardedFlow shows once its permissions are granted. */
@Qualifier
annotation class GuardedScreen
