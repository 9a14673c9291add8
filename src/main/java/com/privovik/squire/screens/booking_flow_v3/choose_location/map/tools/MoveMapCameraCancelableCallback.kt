/*
 * Adapts a lambda to a camera animation callback and runs it when the animation either finishes or
 * is cancelled.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import com.google.android.gms.maps.GoogleMap

class MoveMapCameraCancelableCallback(private val callback: () -> Unit) : GoogleMap.CancelableCallback {

    override fun onCancel() {
        callback.invoke()
    }

    override fun onFinish() {
        callback.invoke()
    }

}
