/*
 * Wraps two callback-based GoogleMap calls, map loaded and snapshot, as suspending functions. It
 * also searches upward from a zoom level for the first zoom at which a shop no longer shares a
 * cluster.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import android.graphics.Bitmap
import androidx.annotation.MainThread
import com.privovik.squire.data.features.shops.Shop
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun GoogleMap.awaitMapLoaded() = suspendCancellableCoroutine<Unit> { cont ->
    setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
        override fun onMapLoaded() {
            // Clearing the callback first stops a later load event from resuming this continuation
            // again, and the isActive check skips resuming after cancellation.
            setOnMapLoadedCallback(null)
            if (cont.isActive) {
                cont.resume(Unit)
            }
        }
    })
}

suspend fun GoogleMap.awaitSnapshot(): Bitmap? =
    suspendCancellableCoroutine { cont ->
        this.snapshot(object : GoogleMap.SnapshotReadyCallback {
            override fun onSnapshotReady(bitmap: Bitmap?) {
                // A null snapshot is passed through, so the caller gets null.
                cont.resume(bitmap)
            }
        })
    }

// Raises the zoom one step at a time (up to 25) until the shop is no longer inside a multi-item cluster
@MainThread
fun findZoomWithoutOverlap(
    groupShopsMapItemClusterManager: ClusterManager<ShopMapItem>?,
    shop: Shop,
    startingZoom: Float
): Float {
    val zoom = startingZoom

    val clusterUpdate = groupShopsMapItemClusterManager!!.algorithm.getClusters(zoom)
    // Each recursion adds 1. Starting at 12.5 with the shop clustered at 12.5 and 13.5 but alone
    // at 14.5 returns 14.5, and a start of 25 or more comes back unchanged.
    return if (zoom < 25) {
        if (clusterUpdate.any { cluster ->
                cluster.size > 1 && cluster.items.any {
                    it.shop.id == shop.id
                }
            }) {
            findZoomWithoutOverlap(
                groupShopsMapItemClusterManager,
                shop,
                zoom + 1
            )

        } else {
            startingZoom
        }
    } else {
        startingZoom
    }
}
