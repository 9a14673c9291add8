/*
 * Calls the wrapped action on each invoke and adds nothing else.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

internal class LoadPhotoActionWrapper2(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {

        action.invoke()
    }
}
