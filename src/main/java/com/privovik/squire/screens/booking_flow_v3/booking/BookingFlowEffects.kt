/*
 * Holds two effects that each look up a flow through the given provider when run and emit one
 * fixed value into it.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.mvu.v2.Effekt
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.ToolbarInput
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.ToolbarInputs
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput

class BookingFlowEffects {

  /**
   * The screen is captured at construction, so every run of this effect emits that same screen.
   */
  class UpdateCurrentScreen<Deps, Msg>(
    currentScreen: CurrentScreen,
    inputProvider: (Deps) -> CurrentScreenInput
  ) : Effekt<Deps, Msg> by Effekt.builder().idle(
    { deps: Deps -> inputProvider(deps).flow.emit(currentScreen) }
  )

  /**
   * Same pattern as UpdateCurrentScreen, built with Effekt.idle directly, and sends a toolbar
   * input instead.
   */
  class SendToolbarInput<Deps, Msg>(
    toolbarInput: ToolbarInput,
    inputProvider: (Deps) -> ToolbarInputs
  ) : Effekt<Deps, Msg> by Effekt.idle(
    { deps: Deps ->
      inputProvider(deps).flow.emit(toolbarInput)
    }
  )

}
