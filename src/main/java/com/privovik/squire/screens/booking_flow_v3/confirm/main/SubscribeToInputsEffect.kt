/*
 * Wraps each value from the screen's inputs flow in a HandleInput message.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import kotlinx.coroutines.flow.map

private fun subscribeToInputsEffect(
        deps: BookingConfirm.Deps
) = deps.inputs
        .map { inputs ->
            BookingConfirm.Msg.HandleInput(inputs)
        }
