/*
 * Injectable permission request launcher that passes the flow-level navigator, qualified by
 * FlowNavigation, to the Android base launcher.
 */
package com.privovik.squire.screens.permissions

import com.privovik.features.permissions.AndroidPermissionsRequestLauncher
import com.privovik.squire.utils.mvu.FlowNavigation
import javax.inject.Inject
import navigation.Navigator

class FlagshipPermissionRequestLauncher @Inject constructor(
    @FlowNavigation router: Navigator
) : AndroidPermissionsRequestLauncher(router)
