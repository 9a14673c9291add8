package com.privovik.common.toothpick

/** A flag that can be bound by name in a Toothpick module. */
data class InjectableBoolean(val value: Boolean)
