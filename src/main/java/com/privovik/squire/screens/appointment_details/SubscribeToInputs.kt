/*
 * Turns the Deps' untyped inputs flow into a flow of Msg through InputsMappedFlow.
 */
package com.privovik.squire.screens.appointment_details

internal fun subscribeToInputs(deps: AppointmentDetails.Deps) =
    InputsMappedFlow<Any?, AppointmentDetails.Msg>(deps.inputs)
