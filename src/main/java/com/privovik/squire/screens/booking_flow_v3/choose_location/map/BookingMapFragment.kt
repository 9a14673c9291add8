/*
 * Drives the full-screen and minimised booking map: a Google MapView with clustered shop markers,
 * a location-info bottom sheet hosted as a child fragment, and overlay controls. State from the
 * EffektViewModel arrives in render(), which first runs the one-shot transition for the current
 * appearance state and then lets renderDefault sync the address, markers, camera and the "search
 * this area" button. The map is created asynchronously, so every map step tolerates a null map;
 * MapReadyHandler stores the map, cluster manager and renderer and then replays lastState. User
 * input leaves only as BookingMap.Msg through dispatchMessage, and onDestroyView tears the map
 * down and clears all view-scoped references.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.animation.LayoutTransition
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Parcelable
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.common.LatLonBounds
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import com.privovik.common.insets.requestApplyInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.removeFromParent
import com.privovik.common.utils.viewBindingFragment
import com.privovik.common.viewBoundVar
import com.privovik.squire.databinding.FragmentBookingMapBinding
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.BookingMapArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.MapBounds
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfoFragment
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.InactiveListener
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.MapMoveAnimMode
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.ShopBitmapDescriptorFactory
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.ShopMapItem
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.ShopsClusterRenderer
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.findZoomWithoutOverlap
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.CircleIconButton
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import kotlin.math.max
import toothpick.config.Module

class BookingMapFragment :
    EffektFragment<BookingMap.State, BookingMap.Msg, BookingMap.Deps>(R.layout.fragment_booking_map) {

    private val mapViewModel: BookingMapViewModel by viewModel()
    /**
     * Getter over the same lazily created instance, so the base class and this fragment share one
     * view model.
     */
    override val viewModel: EffektViewModel<BookingMap.State, BookingMap.Msg, BookingMap.Deps> get() = mapViewModel

    override val animation: FragmentAnimation? = null

    /**
     * A new array holding a BookingMapModule bound to this fragment is built on each access.
     */
    override val modules: Array<Module> get() = arrayOf(BookingMapModule(this))

    private val binding: FragmentBookingMapBinding by viewBindingFragment(FragmentBookingMapBinding::bind)

    /**
     * One lambda serves both the on-screen back button and the back-press action, so both emit
     * OnBackClicked.
     */
    private val onBackPressed: () -> Unit = { dispatchMessage(BookingMap.Msg.OnBackClicked) }
    override val backPressAction: (() -> Unit)? get() = onBackPressed

    internal var args: BookingMapArgs by FragmentArgumentDelegate()

    /**
     * Set in onMapReady and cleared in onDestroyView; any call made outside that window sees null
     * and skips its map work.
     */
    private var googleMap: GoogleMap? = null

    private var clusterManager: ClusterManager<ShopMapItem>? = null
    private var clusterRenderer: ShopsClusterRenderer? = null

    /**
     * renderDefault syncs markers, camera and the focus button only while this is true; it is
     * reset with the view.
     */
    private var mapReady = false

    /**
     * Kept so onDestroyView can unregister exactly the callbacks registered for the current view.
     */
    private var locationInfoCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    /**
     * Last rendered state: onMapReady replays it, and renderDefault compares against it to detect
     * a change of selected shop.
     */
    private var lastState: BookingMap.State? = null

    /**
     * Filled from the container event of the Expanding and PreloadingSnapshots states; null when
     * that container is not a ViewGroup.
     */
    private var minimizedModeParentView by viewBoundVar<ViewGroup>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before anything else so the child-fragment callbacks are registered before the
        // bottom-sheet fragment's view can be created.
        initAboutLocationBottomSheet()

        binding.backButton.setOnClickListener { onBackPressed() }

        binding.searchThisAreaButton.setOnClickListener {
            // searchThisAreaBounds returns null until the map is ready, so taps before then send
            // nothing.
            searchThisAreaBounds()?.let { dispatchMessage(BookingMap.Msg.OnSearchThisAreaClicked(it)) }
        }

        binding.focusButton.setOnClickListener { handleAreaFocusClicked() }

        // Clips the snapshot image to its view outline, so the bitmap follows the shape of the
        // view background.
        binding.mapSnapshotImage.clipToOutline = true

        binding.googleMapView.apply {
            // The MapView gets onCreate with no saved bundle and is resumed at once instead of
            // following the fragment lifecycle; onDestroyView pauses and destroys it.
            onCreate(null)
            onResume()
            findViewWithTag<View?>("GoogleWatermark")?.apply {
                visibility = View.INVISIBLE
            }
            // The handler runs later, once the map exists; until then render skips all map work.
            getMapAsync(MapReadyHandler())
        }

    }

    private fun initAboutLocationBottomSheet() {
        // Locals captured by the closures below; each is null until its first inset or layout
        // report and then counts as 0.
        var navigationBarInset: Int? = null
        var locationInfoHeight: Int? = null

        // keeps the "search this area" container above both the navigation bar and the location info sheet
        fun updateSearchThisAreaTranslation() {
            // The container is lifted by the larger of the two heights, e.g. a 48 px navigation
            // bar and a 300 px sheet give translationY = -300.
            binding.containerSearchThisArea.translationY =
                -max(navigationBarInset ?: 0, locationInfoHeight ?: 0).toFloat()
        }

        // Records the bottom system-bar inset and returns the insets unchanged.
        binding.containerSearchThisArea.requestApplyInsets { _, insets: WindowInsetsCompat, _ ->
            navigationBarInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            updateSearchThisAreaTranslation()
            insets
        }

        // Registered non-recursively (false), so only fragments added directly to this
        // childFragmentManager are observed.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {

                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    if (f is BookingMapLocationInfoFragment) {
                        // The listener fires on every layout of the sheet, so the container
                        // follows the sheet's height whenever it changes.
                        v.addOnLayoutChangeListener { layoutView, _, _, _, _, _, _, _, _ ->
                            locationInfoHeight = layoutView.height
                            updateSearchThisAreaTranslation()
                        }
                    }
                }

            }.also { locationInfoCallbacks = it },
            false
        )

        val bottomSheetId = binding.locationInfoContainer.id
        childFragmentManager.run {
            // After recreation the child manager restores the sheet itself; adding it again would
            // stack a second copy in the same container.
            if (findFragmentById(bottomSheetId) == null) {
                commit {
                    add(
                        bottomSheetId,
                        BookingMapLocationInfoFragment()
                    )
                }
            }
        }
    }

    private fun handleAreaFocusClicked() {
        dispatchMessage(BookingMap.Msg.OnFocusOnUserLocationClicked)
    }

    override fun onDestroyView() {
        // Mirrors the onCreate/onResume calls in onViewCreated; the map view is detached from its
        // parent before it is paused and destroyed.
        binding.googleMapView.apply {
            removeFromParent()
            onPause()
            onDestroy()
        }

        clusterManager?.clearItems()

        // Dropping these makes a later render skip map work instead of touching a destroyed map.
        clusterManager = null
        clusterRenderer = null
        mapReady = false
        googleMap = null

        // Unregistered here because onViewCreated registers a fresh set for each new view.
        locationInfoCallbacks?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        locationInfoCallbacks = null

        // Called last so binding is still usable above.
        super.onDestroyView()
    }

    /**
     * Inner so it can store the map, cluster manager and renderer in the fragment's fields.
     */
    private inner class MapReadyHandler : OnMapReadyCallback {

        override fun onMapReady(map: GoogleMap) {
            mapReady = true

            googleMap = map

            map.uiSettings
                .apply {
                    // Tilt, built-in zoom controls, the map toolbar and the my-location button are
                    // turned off for good; the remaining gestures are toggled in
                    // setMapInteractive.
                    isTiltGesturesEnabled = false
                    isZoomControlsEnabled = false
                    isMapToolbarEnabled = false
                    isMyLocationButtonEnabled = false
                }

            val mapManager = ClusterManager<ShopMapItem>(requireContext(), map)

            clusterManager = mapManager

            // The cluster manager listens for camera idle so markers are re-clustered after each
            // pan or zoom.
            map.setOnCameraIdleListener(mapManager)

            val renderer = ShopsClusterRenderer(
                context = requireContext(),
                map = map,
                clusterManager = mapManager
            )
            clusterRenderer = renderer
            // Assigned before setMapInteractive below, which reads clusterRenderer.
            mapManager.renderer = renderer

            // Interactive only when the last state is Expanded; with no state yet the map starts
            // inactive.
            setMapInteractive(lastState?.appearanceState is BookingMap.State.AppearanceState.Expanded)

            // Render calls made before the map was ready skipped all map work, so the latest state
            // is rendered again now.
            lastState?.render()
        }
    }

    private fun showLiveMap(show: Boolean) {
        // The live map fades by alpha instead of visibility, so it stays laid out and still passes
        // the isVisible check in isMapSnapshotAvailable while the snapshot image covers it.
        binding.mapSnapshotImage.isVisible = !show
        binding.googleMapView.alpha = if (show) 1F else 0F
    }

    private fun setAddressVisible(visible: Boolean) {
        // A 200 ms alpha fade; the view's visibility is not changed.
        binding.addressText.animate()
            .alpha(if (visible) 1F else 0F)
            .setDuration(200)
            .start()
    }

    private fun setControlsVisible(visible: Boolean) {
        // The top bar background and the back button fade together over 200 ms, by alpha only.
        binding.topBarBackground.animate()
            .alpha(if (visible) 1F else 0F)
            .setDuration(200)
            .start()
        binding.backButton.animate()
            .alpha(if (visible) 1F else 0F)
            .setDuration(200)
            .start()
    }

    private fun setSearchThisAreaContainerVisible(visible: Boolean) {
        val container = binding.containerSearchThisArea
        // Unlike the other fades, this one also shows the container before fading in and hides it
        // after fading out.
        container.animate()
            .alpha(if (visible) 1F else 0F)
            .setDuration(200)
            .withStartAction { if (visible) container.isVisible = true }
            .withEndAction { if (!visible) container.isVisible = false }
            .start()
    }

    private fun resetMargins(layout: FrameLayout) {
        // The cast throws ClassCastException if the layout's params do not support margins;
        // reassigning the params requests a new layout.
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = 0
        params.marginEnd = 0
        params.topMargin = 0
        params.bottomMargin = 0
        layout.layoutParams = params
    }

    // a snapshot can be taken only from a visible, resumed and attached map
    private fun isMapSnapshotAvailable(): Boolean {
        // The view check comes first because viewLifecycleOwner throws when the fragment has no
        // view.
        if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (binding.googleMapView.isVisible) {
                val activity = activity
                // A finishing activity or a map that is not ready yet means no snapshot is taken.
                if (activity != null && !activity.isFinishing && googleMap != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Syncs three things with isInteractive: the renderer's active flag and focused icon, the map
     * gestures, and which click listeners the map and clusters use.
     */
    fun setMapInteractive(isInteractive: Boolean) {
        clusterRenderer?.let { renderer ->
            if (renderer.isActive != isInteractive) {
                renderer.isActive = isInteractive

                // redraw the focused marker so that it reflects the new mode
                renderer.clusterManager.algorithm
                    ?.items
                    ?.find { it.isFocused }
                    ?.let { item ->
                        val logo = renderer.bitmapDescriptorFactory.createMapLogo(
                            renderer.context,
                            item.shop,
                            renderer.isActive && item.isFocused
                        )
                        // The highlighted logo is used only when both active and focused, e.g.
                        // going inactive turns the focused shop's marker back to a plain logo;
                        // items without a drawn marker are skipped.
                        renderer.getMarker(item)?.setIcon(logo.icon)
                    }
            }
        }

        googleMap?.let { map ->
            map.uiSettings.apply {
                // Zoom, compass and scroll gestures all follow the interactive flag.
                isZoomGesturesEnabled = isInteractive
                isCompassEnabled = isInteractive
                isScrollGesturesEnabled = isInteractive
                isScrollGesturesEnabledDuringRotateOrZoom = isInteractive
            }
        }

        val manager = clusterManager
        if (manager != null) {
            // When inactive, taps on items and clusters go to inactiveListener, which reports a
            // map click so the map can expand.
            manager.setOnClusterItemClickListener(if (isInteractive) onClusterItemClickListener else inactiveListener)
            manager.setOnClusterClickListener(if (isInteractive) onClusterClickListener else inactiveListener)
        }

        // When interactive, marker taps go to the cluster manager, which routes them to the
        // cluster listeners; a null manager leaves no marker listener.
        googleMap?.setOnMarkerClickListener(if (!isInteractive) inactiveListener else manager)
    }

    /**
     * Transition events are read with getContentIfNotHandled, so each transition runs once even
     * when the same state is rendered again, e.g. by the onMapReady replay.
     */
    override fun BookingMap.State.render() {
        val state = this
        fun renderExpanding(container: Parcelable) {
            minimizedModeParentView = container as? ViewGroup
            // The view model is told of the expansion first; the controls then switch to
            // full-screen mode.
            dispatchMessage(BookingMap.Msg.OnMapExpanded)
            setMapInteractive(true)
            showLiveMap(true)
            setAddressVisible(false)
            setControlsVisible(true)
            setSearchThisAreaContainerVisible(true)
        }

        fun renderPreloadingSnapshots(container: Parcelable) {
            minimizedModeParentView = container as? ViewGroup
            if (isMapSnapshotAvailable()) {
                // The snapshot is delivered asynchronously and stored as minimizedSnapshot.
                googleMap?.snapshot { bitmap -> minimizedSnapshot = bitmap }
            }
        }

        fun renderMinimizing(bounds: MapBounds) {
            // Controls hide and the address shows; the bounds carried by the event are not used
            // here.
            setMapInteractive(false)
            setControlsVisible(false)
            setSearchThisAreaContainerVisible(false)
            setAddressVisible(true)
            dispatchMessage(BookingMap.Msg.OnMapMinimized)
        }

        fun renderSlidingDown() {
            setMapInteractive(false)
            // The live map hides behind the snapshot image while the map slides down.
            showLiveMap(false)
        }

        // Handles every appearance not matched above by deriving the whole UI from whether the
        // state is Expanded.
        fun renderIdle() {
            val isExpanded = state.appearanceState is BookingMap.State.AppearanceState.Expanded
            setMapInteractive(isExpanded)
            showLiveMap(isExpanded)
            setAddressVisible(!isExpanded)
            setControlsVisible(isExpanded)
            setSearchThisAreaContainerVisible(isExpanded)
        }

        val appearance = state.appearanceState

        when {
            // When a one-shot event has already been consumed, the branch still matches and does
            // nothing, so renderIdle does not run for these states.
            appearance is BookingMap.State.AppearanceState.Minimizing -> {
                appearance.boundsEvent.getContentIfNotHandled()?.also { bounds ->
                    renderMinimizing(bounds = bounds)
                }
            }
            appearance is BookingMap.State.AppearanceState.Expanding -> {
                appearance.containerEvent.getContentIfNotHandled()?.also { container ->
                    renderExpanding(container = container)
                }
            }
            appearance is BookingMap.State.AppearanceState.SlidingDown -> {
                renderSlidingDown()
            }
            appearance is BookingMap.State.AppearanceState.PreloadingSnapshots -> {
                appearance.containerEvent.getContentIfNotHandled()?.also(::renderPreloadingSnapshots)
            }
            else -> renderIdle()
        }

        // Runs for every state, after the transition step.
        renderDefault(state)

        // Stored only after renderDefault, which needs the previous state to detect a change of
        // selected shop.
        lastState = state
    }

    private fun renderDefault(state: BookingMap.State) {
        val mode = state.appearanceState

        // SEARCH BAR
        binding.addressText.text = (state.selectedShop ?: state.shops.firstOrNull())
            ?.address
            ?.city

        // Before the map is ready this whole block is skipped, and onMapReady replays lastState to
        // catch up.
        if (mapReady) {
            googleMap?.run {
                if (isMyLocationEnabled != state.isMyLocationEnabled) {
                    try {
                        // Enabling the location layer throws SecurityException without location
                        // permission; the error is swallowed and the attempt is repeated on each
                        // render while the values differ.
                        isMyLocationEnabled = state.isMyLocationEnabled
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            }

            // FOCUS BUTTON
            binding.focusButton.setState(if (state.isFocusProcessing) CircleIconButton.State.Processing else CircleIconButton.State.Idle)

            // CLUSTER MANAGER
            val shops = state.shops
            val selectedShop = state.selectedShop
            // Shop ids already held by the cluster manager; empty when there is no manager.
            val currentClusterItemIds = clusterManager
                ?.algorithm
                ?.items
                ?.map { it.shop.id }
                .orEmpty()

            // Set comparison over shops that have a location, since only those become items, e.g.
            // shops A (located) and B (no location) against items {A} count as unchanged, and
            // order or duplicates do not matter.
            val isItemsChanged = currentClusterItemIds.toSet() != shops.filter { it.location != null }.map { it.id }.toSet()

            // Compared against the previous render, so a new state keeping the same selected id is
            // not a focus change.
            val isFocusChanged = lastState?.selectedShop?.id != selectedShop?.id

            // Consumes the one-shot camera target, so the same target does not move the camera
            // twice.
            val locationToFocus = state.locationToFocus?.getContentIfNotHandled()

            if (
                isItemsChanged
                || isFocusChanged
                || locationToFocus != null
            ) {
                // update cluster manager if needed
                if (isItemsChanged) {
                    // On a full rebuild the focus flag is baked into each new item, so no separate
                    // focus step is needed.
                    clusterManager?.clearItems()

                    shops.forEach { shop ->
                        val isShopToFocus = shop.id == selectedShop?.id

                        clusterManager?.run {
                            val location = shop.location

                            if (location != null) {
                                addItem(
                                    ShopMapItem(
                                        LatLng(
                                            location.lat,
                                            location.lon
                                        ),
                                        shop,
                                        isShopToFocus
                                    )
                                )
                            }
                        }
                    }

                    // cluster() redraws markers from the new item set.
                    clusterManager?.cluster()
                } else if (isFocusChanged) {
                    // Focus-only change: the previously focused item is swapped for an unfocused
                    // copy, and the newly selected shop's item is swapped for a focused one, e.g.
                    // focus moving from A to B removes A and B and re-adds A unfocused and B
                    // focused.
                    val prevFocusedShop = clusterManager
                        ?.algorithm
                        ?.items
                        ?.find { it.isFocused }
                    if (prevFocusedShop != null) {
                        clusterManager?.removeItem(prevFocusedShop)
                        clusterManager?.addItem(
                            prevFocusedShop.copy(isFocused = false)
                        )
                    }

                    // drop the unfocused marker of the newly focused shop, it is added back as focused
                    clusterManager
                        ?.run {
                            algorithm
                                ?.items
                                ?.find { it.shop.id == state.selectedShop?.id }
                                ?.also {
                                    removeItem(it)
                                }
                        }

                    selectedShop?.also { shopToFocus ->
                        val shopToFocusLocation = shopToFocus.location

                        if (shopToFocusLocation != null) {
                            clusterManager?.addItem(
                                ShopMapItem(
                                    LatLng(
                                        shopToFocusLocation.lat,
                                        shopToFocusLocation.lon
                                    ),
                                    shopToFocus,
                                    isFocused = true
                                )
                            )
                        }
                    }


                    clusterManager?.cluster()
                }

                // animate camera
                val isMarkersEmpty = clusterManager?.markerCollection?.markers?.isEmpty() ?: false
                // The camera moves on a rebuild, on focus moving to a shop, on an explicit target,
                // or when nothing is drawn yet; clearing the focus alone leaves the camera where
                // it is.
                if (
                    isMarkersEmpty
                    || isItemsChanged
                    || (isFocusChanged && selectedShop != null)
                    || locationToFocus != null
                ) {
                    // With nothing drawn, or with neither a selection nor an explicit target, the
                    // first shop is used; otherwise the selected shop, which may be null when only
                    // locationToFocus is set.
                    val shopToFocus = if (isMarkersEmpty || (selectedShop == null && locationToFocus == null)) {
                        shops.firstOrNull()
                    } else {
                        selectedShop
                    }

                    googleMap?.run {
                        val manager = clusterManager
                        // Exhaustive over the appearance states with no else branch, so adding a
                        // state forces a choice here; transitions that are on screen animate, and
                        // the states before expansion or snapshot preloading jump instantly.
                        val animMode = when (mode) {
                            is BookingMap.State.AppearanceState.Expanding -> MapMoveAnimMode.ANIM_DEFAULT
                            is BookingMap.State.AppearanceState.ExpandingRequested -> MapMoveAnimMode.NO_ANIM
                            is BookingMap.State.AppearanceState.Expanded -> MapMoveAnimMode.ANIM_DEFAULT
                            is BookingMap.State.AppearanceState.Minimized -> MapMoveAnimMode.NO_ANIM
                            is BookingMap.State.AppearanceState.Minimizing -> MapMoveAnimMode.ANIM_DEFAULT
                            is BookingMap.State.AppearanceState.SlidingDown -> MapMoveAnimMode.ANIM_DEFAULT
                            is BookingMap.State.AppearanceState.PreloadingSnapshots -> MapMoveAnimMode.NO_ANIM
                            is BookingMap.State.AppearanceState.PreloadingSnapshotsRequested -> MapMoveAnimMode.NO_ANIM
                        }

                        // refreshes the expanded snapshot once the camera has settled
                        val onAnimFinish = {
                            if (isMapSnapshotAvailable()) {
                                // The new snapshot is stored as expandedSnapshot.
                                googleMap?.snapshot { bitmap -> expandedSnapshot = bitmap }
                            }
                        }

                        val zoom = manager?.run {
                            if (shopToFocus != null) {
                                // Zoom comes from findZoomWithoutOverlap with argument 10F;
                                // without a manager or a shop it is null and the camera keeps its
                                // zoom.
                                findZoomWithoutOverlap(this, shopToFocus, 10F)
                            } else {
                                null
                            }
                        }

                        (locationToFocus
                            ?: shopToFocus?.location
                            ?: manager
                                ?.algorithm
                                ?.items
                                ?.firstOrNull()
                                ?.shop
                                ?.location)
                            ?.also { location ->
                                val position = if (zoom != null) {
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(
                                            location.lat,
                                            location.lon,
                                        ),
                                        zoom
                                    )
                                } else {
                                    CameraUpdateFactory.newLatLng(
                                        LatLng(
                                            location.lat,
                                            location.lon,
                                        )
                                    )
                                }

                                val cancelableCallback = object : GoogleMap.CancelableCallback {
                                    override fun onFinish() {
                                        onAnimFinish()
                                    }

                                    // An interrupted animation takes no snapshot.
                                    override fun onCancel() {
                                    }
                                }

                                when (animMode) {
                                    MapMoveAnimMode.NO_ANIM -> {
                                        moveCamera(position)
                                        // An instant move calls onFinish directly, so the expanded
                                        // snapshot is refreshed in this case too.
                                        cancelableCallback.onFinish()
                                    }
                                    MapMoveAnimMode.ANIM_DEFAULT -> animateCamera(
                                        position,
                                        cancelableCallback
                                    )
                                    else -> animateCamera(position, 300, cancelableCallback)
                                }
                            }
                    }
                }
            }
        }

        val searchThisAreState = state.searchThisAreaState
        // Maps the model's three states onto two view states; HiddenAlways and Hidden render the
        // same.
        val searchThisAreaState: SearchThisAreaState = when (searchThisAreState) {
            is BookingMap.SearchThisAreaState.HiddenAlways -> { SearchThisAreaState.Hidden }
            is BookingMap.SearchThisAreaState.Hidden -> { SearchThisAreaState.Hidden }
            is BookingMap.SearchThisAreaState.Visible -> { SearchThisAreaState.Visible(searchThisAreState.processing) }
        }

        when (searchThisAreaState) {
            SearchThisAreaState.Hidden -> {
                // Fades out only if the button is still visible, so repeated Hidden renders do not
                // restart the animation; the layout transition is removed during the fade.
                if (binding.searchThisAreaButton.isVisible) {
                    binding.searchThisAreaButton.run {
                        layoutTransition = null
                        animate()
                            .alpha(0F)
                            .setDuration(250)
                            .withEndAction { isVisible = false }
                            .start()
                    }
                }
            }
            is SearchThisAreaState.Visible -> {
                binding.searchThisAreaButton.run {
                    // A gone button is shown and faded in over 250 ms; an already visible one gets
                    // a LayoutTransition so swapping text and progress animates.
                    if (isGone) {
                        layoutTransition = null
                        isVisible = true
                        animate()
                            .alpha(1F)
                            .setDuration(250)
                            .start()
                    } else {
                        layoutTransition = LayoutTransition()
                    }
                }

                binding.searchThisAreaProgress.isVisible = searchThisAreaState.processing
                binding.searchThisAreaText.isVisible = !searchThisAreaState.processing
                // While processing, the spinner replaces the text and the button is disabled so
                // the search cannot be started twice.
                binding.searchThisAreaButton.isEnabled = !searchThisAreaState.processing
            }
        }

        // back is the map's own only while it is full screen
        backPressedCallback?.isEnabled = mode is BookingMap.State.AppearanceState.Expanded
    }

    /**
     * View-side form of the model's search state; it keeps only what the button needs.
     */
    sealed class SearchThisAreaState {

        object Hidden : SearchThisAreaState()

        data class Visible(val processing: Boolean) : SearchThisAreaState()
    }

    /**
     * Both snapshots are bound to the view and are released with it.
     */
    private var minimizedSnapshot by viewBoundVar<Bitmap>()
    private var expandedSnapshot by viewBoundVar<Bitmap>()

    /**
     * Cubic Bezier easing with control points (0.13, 0) and (0.11, 1).
     */
    private val expandInterpolator: Interpolator = PathInterpolatorCompat.create(0.13f, 0f, 0.11f, 1f)

    /**
     * A cluster tap zooms in one level on the cluster's position.
     */
    private val onClusterClickListener = ClusterManager.OnClusterClickListener<ShopMapItem> { cluster ->
        googleMap?.let { map ->
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(cluster.position, map.cameraPosition.zoom + 1F)
            )
        }
        // Returning true consumes the tap, so the library's default handling does not run.
        true
    }

    private val onClusterItemClickListener = ClusterManager.OnClusterItemClickListener<ShopMapItem> { item ->
        dispatchMessage(BookingMap.Msg.FocusOnShop(item.shop))
        // Consumes the tap; focusing is left to the view model through FocusOnShop.
        true
    }

    // taps on the map while it is not interactive
    private val onInactiveMapClick = GoogleMap.OnMapClickListener {
        // Sends the map's window rectangle so the expansion can start from where the map sits on
        // screen.
        dispatchMessage(BookingMap.Msg.OnMapClicked(mapBoundsInWindow()))
    }

    /**
     * One shared instance serves item, cluster and marker clicks while the map is not interactive.
     */
    private val inactiveListener = InactiveListener(onInactiveMapClick)

    /** The map view's rectangle in window pixels: where the full-screen map grows from and shrinks back to. */
    private fun mapBoundsInWindow(): MapBounds {
        val location = IntArray(2)
        binding.googleMapView.getLocationInWindow(location)
        // Example: a 300×150 view at window position (16, 200) gives MapBounds(16, 200, 316, 350).
        return MapBounds(location[0], location[1], location[0] + binding.googleMapView.width, location[1] + binding.googleMapView.height)
    }

    /** The visible map area (south-west to north-east); null until the map is ready. */
    private fun searchThisAreaBounds(): LatLonBounds? = googleMap?.projection?.let { projection ->
        val view = binding.googleMapView
        // The view's left/bottom corner is converted to south-west and its right/top corner to
        // north-east through the map's projection.
        val southWest = projection.fromScreenLocation(Point(view.left, view.bottom))
        val northEast = projection.fromScreenLocation(Point(view.right, view.top))
        LatLonBounds(LatLon(southWest.latitude, southWest.longitude), LatLon(northEast.latitude, northEast.longitude))
    }

    companion object
}
