/*
 * Cicerone navigator that binds on demand and exposes a Toothpick module.
 */
package com.privovik.common.presentation.fragments.flow

import com.github.terrakok.cicerone.Navigator
import toothpick.config.Module

interface SquireNavigator : Navigator {

    fun bindNavigator()

    val module: Module
}
