/*
 * Deps receiver lambda that returns only the deps' navigator.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber.Deps
import navigation.Navigator

internal val DisconnectFromBarberUpdate: Deps.() -> Navigator = {
    navigator
}
