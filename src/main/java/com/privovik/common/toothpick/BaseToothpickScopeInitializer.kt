package com.privovik.common.toothpick

import androidx.startup.Initializer
import toothpick.Scope

/**
 * App Startup initializer that opens the application's Toothpick scope; it depends on no other.
 */
abstract class BaseToothpickScopeInitializer : Initializer<Scope> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
