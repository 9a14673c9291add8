/*
 * Binds an already built holder into Toothpick, so every injection point gets that same instance.
 */
package com.privovik.common.firebase

import toothpick.config.Module

class FirebaseServicesModule(
        firebaseServicesHolder: FirebaseServicesHolder
) : Module() {

    init {
        bind(FirebaseServicesHolder::class.java).toInstance(firebaseServicesHolder)
    }
}
