/*
 * A Toothpick module built from the screen's fragment; it declares no bindings of its own.
 */
package com.privovik.squire.screens.home.locations

import toothpick.config.Module

internal class HomeLocationsModule(
    fragment: HomeLocationsFragment
) : Module()
