/*
 * Maps the booking flow's dependencies to their flow launcher, typed as Any?.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

internal object LocationFlowLauncherA : Function1<BookingFlow.Deps, Any?> {
  override fun invoke(deps: BookingFlow.Deps): Any? {
    return deps.flowLauncher
  }
}
