/*
 * Binds the fragment's current HomeBarberArgs instance for injection when the module is built.
 */
package com.privovik.squire.screens.home.personalapp.barber

import toothpick.config.Module

class HomeBarberModule(fragment: HomeBarberFragment) : Module() {
    init {
        bind(HomeBarberArgs::class.java).toInstance(fragment.homeBarberArgs)
    }
}
