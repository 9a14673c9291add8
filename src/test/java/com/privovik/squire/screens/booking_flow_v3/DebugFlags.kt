package com.privovik.squire.screens.booking_flow_v3

import android.content.Context
import org.robolectric.RuntimeEnvironment

/** Switches remote-config flags on in the debug panel's override store (the stand-in answers them false), before the start. */
fun debugFlagsOn(vararg keys: String) = RuntimeEnvironment.getApplication()
    .getSharedPreferences("OverridableConfigProvider", Context.MODE_PRIVATE).edit()
    .putBoolean("isEnabled", true).apply { keys.forEach { putBoolean(it, true) } }.commit()
