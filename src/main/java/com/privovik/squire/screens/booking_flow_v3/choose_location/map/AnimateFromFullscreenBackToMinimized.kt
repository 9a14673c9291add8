/*
 * Collapses the fullscreen map back into its minimized slot. It captures a snapshot of the live
 * map and puts it in the snapshot image, then runs a 300 ms animation that fades the controls and
 * search container. Once the animation ends, it re-attaches the fragment view to the saved
 * minimized parent and signals OnMapMinimized.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.animation.Animator
import android.animation.ValueAnimator
import com.privovik.common.utils.removeFromParent
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.MapBounds
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.awaitMapLoaded
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.awaitSnapshot
import com.privovik.squireui.utils.awaitAnimatorEnd
import timber.log.Timber
import timing.runWithDelay

private suspend fun BookingMapFragment.animateFromFullscreenBackToMinimized(targetBoundsInScreen: MapBounds) {
    // When the map isn't ready, only an error is logged and the previous expandedSnapshot is kept.
    if (!isMapReadyAndVisible()) {
        Timber.e("awaitSnapshot called when not resumed")
    } else {
        // If googleMap is null, let yields null and apply still runs, so expandedSnapshot becomes
        // null.
        googleMap?.let { googleMap ->
            awaitSnapshot(googleMap)
        }.apply {
            expandedSnapshot = this
        }
    }

    binding.mapSnapshotImage.setImageBitmap(expandedSnapshot)
    updateSnapshotVisibility(false)

    // Margins are measured against the root view's full size.
    val parentHeight = requireView().rootView.height
    val parentWidth = requireView().rootView.width

    val startLeftMargin = targetBoundsInScreen.left
    // Right and bottom margins are distances from the far edges: with width 1080 and right 1000,
    // the start right margin is 80.
    val startRightMargin = parentWidth - targetBoundsInScreen.right
    val startTopMargin = targetBoundsInScreen.top
    val startBottomMargin = parentHeight - targetBoundsInScreen.bottom

    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300
        interpolator = expandInterpolator
        addUpdateListener(
            SnapshotMarginUpdater(
                this@animateFromFullscreenBackToMinimized,
                startLeftMargin,
                startRightMargin,
                startTopMargin,
                startBottomMargin,
            ),
        )
        // Only the start callback acts, fading controls and search as the collapse begins.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animateControlsAlpha(false)
                animateSearchContainerAlpha(false)
            }

            override fun onAnimationEnd(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
    }

    animator.start()
    // Suspends until the animator ends, so the view is re-parented only after the last frame.
    animator.awaitAnimatorEnd()

    // Move fragment to its host view
    val fragmentHostView = requireView()
    // The view must be detached first, because a view can't be added to a second parent.
    fragmentHostView.removeFromParent()
    val currentMapSnapshotLayout = binding.mapSnapshotContainer
    currentMapSnapshotLayout.resetLayoutMargins()
    val currentMapLayout = binding.googleMapView
    currentMapLayout.resetLayoutMargins()
    minimizedModeParentView?.addView(fragmentHostView)
    // Cleared so the saved parent is used once; a later call finds null and skips addView.
    minimizedModeParentView = null

    setMapInteractionEnabled(false)
    animateAddressAlpha(true)
    dispatchMessage(BookingMap.Msg.OnMapMinimized)
    runWithDelay(300L) {
        googleMap?.awaitMapLoaded()
    }
    updateSnapshotVisibility(true)
}
