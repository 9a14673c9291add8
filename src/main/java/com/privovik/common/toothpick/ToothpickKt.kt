package com.privovik.common.toothpick

import android.app.Application
import toothpick.Scope
import toothpick.Toothpick

/** The open scope of this name, opened now if it is not yet. */
fun Any.toScope(): Scope = Toothpick.openScope(this)

/** The application's root scope. */
fun toothpickScope(application: Application): Scope = Toothpick.openScope(application)
