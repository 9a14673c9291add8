/*
 * Moves the fragment's map view out of its minimized parent into the given container and animates
 * it to fill the container. Bitmap snapshots of the map are shown while the view is moved and
 * resized. Snapshots and state live on the fragment: minimizedSnapshot, expandedSnapshot,
 * minimizedModeParentView and isExpanding. The steps run in sequence because each suspend call
 * must finish before the next layout change.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.updateLayoutParams
import com.privovik.common.utils.removeFromParent
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.MapBounds
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.awaitMapLoaded
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.awaitSnapshot
import com.privovik.squireui.utils.awaitNextLayout
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

internal suspend fun BookingMapFragment.runExpandMapAnimation(
    viewGroup: ViewGroup,
    mapBoundsBeforeAnimation: MapBounds
) {
    // 1) Capture minimized snapshot if missing
    if (minimizedSnapshot == null) {
        // If the map has not loaded within 50 ms, withTimeoutOrNull yields null. It also yields
        // null when googleMap is null. In both cases no snapshot is taken and only an error is
        // logged.
        val mapLoaded = withTimeoutOrNull(50) { googleMap?.awaitMapLoaded() }
        if (mapLoaded != null && canInteractWithMap()) {
            minimizedSnapshot = googleMap?.awaitSnapshot()
        } else {
            Timber.e("awaitSnapshot called when not resumed")
        }
    }

    binding.snapshotImage.setImageBitmap(minimizedSnapshot)
    updateSnapshotVisibility(false)

    // 2) Move map to fullscreen
    val mapView = this.requireView()
    val originalParent = mapView.parent as ViewGroup
    // The original parent is saved on the fragment before the view is detached, so the minimized
    // position is not lost.
    minimizedModeParentView = originalParent

    mapView.removeFromParent()
    viewGroup.addView(mapView)
    val fullscreenHeight: Int = requireView().rootView.height
    val fullscreenWidth: Int = requireView().rootView.width

    // 3) Apply “old” margins
    val oldLeft = mapBoundsBeforeAnimation.left
    // Each margin is the distance from a screen edge to the old bounds. For example, with a width
    // of 1080 and bounds left 40, right 1040, both the start and end margins are 40.
    val oldRight = fullscreenWidth - mapBoundsBeforeAnimation.right
    val oldTop = mapBoundsBeforeAnimation.top
    val oldBottom = fullscreenHeight - mapBoundsBeforeAnimation.bottom

    binding.mapSnapshotContainer.updateLayoutParams<FrameLayout.LayoutParams> {
        marginStart = oldLeft
        marginEnd = oldRight
        topMargin = oldTop
        bottomMargin = oldBottom
    }

    // Wait for layout
    binding.googleMapView.awaitNextLayout()

    // 4) Capture expanded snapshot if missing
    if (expandedSnapshot == null) {
        val mapLoaded = withTimeoutOrNull(200) { googleMap?.awaitMapLoaded() }
        if (mapLoaded != null && canInteractWithMap()) {
            expandedSnapshot = googleMap?.awaitSnapshot()
        } else {
            Timber.e("awaitSnapshot called when not resumed")
        }
    }
    binding.snapshotImage.setImageBitmap(expandedSnapshot)

    // 5) Expand animation
    var isInitial = true
    // The animated value t runs from 1 to 0, and every margin is scaled by t. For example, at t =
    // 0.5 a margin of 40 becomes 20, and at t = 0 the container fills its parent.
    ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 300
        interpolator = expandInterpolator
        addUpdateListener { anim ->
            val t = anim.animatedValue as Float
            val left = (oldLeft * t).toInt()
            val right = (oldRight * t).toInt()
            val top = (oldTop * t).toInt()
            val bottom = (oldBottom * t).toInt()

            binding.mapSnapshotContainer.updateLayoutParams<FrameLayout.LayoutParams> {
                marginStart = left
                marginEnd = right
                topMargin = top
                bottomMargin = bottom
            }

            // The isInitial flag makes the visibility switch happen only once, on the first frame
            // where t reaches ZOOM_THRESHOLD.
            if (t <= ZOOM_THRESHOLD && isInitial) {
                isInitial = false
                updateSnapshotVisibility(true)
            }
        }
        doOnStart {
            isExpanding = true
        }
        doOnEnd {
            isExpanding = false
            // The image is cleared before the bitmaps are recycled, because Android cannot draw a
            // recycled bitmap. Setting both fields to null makes the next expansion capture fresh
            // snapshots.
            binding.snapshotImage.setImageBitmap(null)
            minimizedSnapshot?.recycle()
            minimizedSnapshot = null

            expandedSnapshot?.recycle()
            expandedSnapshot = null
            updateMapLayoutForExpansion(MapState.Expanded)
        }
        start()
    }
}
