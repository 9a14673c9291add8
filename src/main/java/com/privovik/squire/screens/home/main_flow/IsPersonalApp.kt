package com.privovik.squire.screens.home.main_flow

import javax.inject.Qualifier

/**
 * Names the home flow's binding that tells whether it runs as the personal (single barber) app.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsPersonalApp
