/*
 * Registers no bindings; the fragment installs it into its DI scope.
 */
package com.privovik.squire.screens.home.personalapp.welcome

import toothpick.config.Module

class HomeWelcomeBarberModule(fragment: HomeWelcomeBarberFragment) : Module()
