/*
 * Drops both cached map snapshots, the minimized and the expanded one, and then tells the fragment
 * that the map move has finished.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

private class ClearMapAction(
    private val fragment: BookingMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.minimizedSnapshot = null
        fragment.setExpandedSnapshot(null)
        fragment.dispatchMessage(BookingMap.Msg.OnMapMoveFinished)
    }
}
