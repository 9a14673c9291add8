/*
 * Toothpick module taking an AlertShowerFragment but registering no bindings.
 */
package com.privovik.alerts

import toothpick.config.Module

internal class AlertShowerModule(fragment: AlertShowerFragment) : Module() {
}
