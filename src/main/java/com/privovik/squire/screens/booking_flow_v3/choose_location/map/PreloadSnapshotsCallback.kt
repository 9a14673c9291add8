/*
 * Captures two bitmaps of the Google map, one at its minimized size and one after the MapView is
 * moved into newParentView for a layout pass. The whole sequence runs in one coroutine in the
 * fragment's lifecycle scope. Before each snapshot, it waits up to 800 ms for the map to load and
 * skips the capture if that times out or the map is not ready and visible. The MapView is detached
 * and later re-added at its original index, and minimizedModeParentView holds the original parent
 * only for that round trip. OnSnapshotsPreloaded is dispatched at the end whether or not any
 * snapshot was taken.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.privovik.common.utils.removeFromParent
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.awaitSnapshot
import com.privovik.squireui.utils.awaitNextLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

private class PreloadSnapshotsCallback(private val fragment: BookingMapFragment) : (ViewGroup) -> Unit {
    override fun invoke(newParentView: ViewGroup) {
        fragment.lifecycleScope.launch {
            // take minimized snapshot
            val mapLoaded = withTimeoutOrNull(800L) {
                waitForMapLoaded(fragment)
            }
            // withTimeoutOrNull yields null on timeout, so a map that has not loaded within 800 ms
            // is treated like one that is not ready and visible, and minimizedSnapshot keeps its
            // previous value.
            if (mapLoaded == null || !fragment.isMapReadyAndVisible()) {
                Timber.e("awaitSnapshot called when not resumed")
            } else {
                fragment.minimizedSnapshot = fragment.googleMap?.awaitSnapshot()
            }

            fragment.binding.mapSnapshotImage.setImageBitmap(fragment.minimizedSnapshot)
            fragment.updateSnapshotVisibility(snapshotVisible = false)

            // remember the current parent of mapView, then reparent mapView to newParentView
            val parent = fragment.binding.googleMapView.parent as ViewGroup
            fragment.minimizedModeParentView = parent

            var oldParent = fragment.minimizedModeParentView

            // The index is read before removal so the MapView can return to the same position
            // among its siblings, which keeps its original drawing and layout order.
            val indexInParent = oldParent!!.indexOfChild(fragment.binding.googleMapView)
            removeFromParent(fragment.binding.googleMapView)
            newParentView.addView(fragment.binding.googleMapView)
            // The expanded snapshot must wait for a layout pass in the new parent; without it, the
            // map would still have the size of its minimized container.
            fragment.binding.googleMapView.awaitNextLayout()

            // take expanded snapshot
            val mapLoadedCheck2 = withTimeoutOrNull(800L) {
                waitForMapLoaded(fragment)
            }
            if (mapLoadedCheck2 == null || !fragment.isMapReadyAndVisible()) {
                Timber.e("awaitSnapshot called when not resumed")
            } else {
                fragment.setExpandedSnapshot(fragment.googleMap?.awaitSnapshot())
            }

            // move mapView back to its original parent at its original index
            removeFromParent(fragment.binding.googleMapView)
            var newParent = fragment.minimizedModeParentView

            // If minimizedModeParentView is null at this point, the safe call re-adds the MapView
            // nowhere.
            newParent?.addView(fragment.binding.googleMapView, indexInParent)
            fragment.minimizedModeParentView = null

            // wait for the snapshots to settle
            withTimeoutOrNull(800L) { awaitSnapshotsSettled(fragment) }

            // A timeout in the settle wait is ignored, so after at most 800 ms the snapshots are
            // shown and OnSnapshotsPreloaded is dispatched either way.
            fragment.updateSnapshotVisibility(snapshotVisible = true)
            fragment.dispatchMessage(BookingMap.Msg.OnSnapshotsPreloaded)
        }
    }
}
