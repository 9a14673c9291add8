/*
 * Toothpick module for the disconnect screen, created from its fragment.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import toothpick.config.Module

internal class DisconnectFromBarberModule(
    fragment: DisconnectFromBarberFragment
) : Module()
