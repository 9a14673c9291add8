package com.privovik.features.permissions.guard

import javax.inject.Qualifier

/** Names the screen that a PermissionsGuardedFlow asks its permissions on. */
@Qualifier
annotation class PermissionsScreen
