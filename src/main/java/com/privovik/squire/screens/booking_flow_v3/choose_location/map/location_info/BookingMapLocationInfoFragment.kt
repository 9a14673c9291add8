/*
 * Shows details of the shop picked on the map in a bottom sheet that cannot be dismissed. Each
 * rendered state either hides the sheet when no location is set, or shows it at a fixed minimized
 * height and fills in the title, description, distance, choose button and a two-column photo list.
 * The choose button sends OnChooseConfirmed to the view model. The last state with a location is
 * kept so that the grid's span lookup can read it while the list lays out.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.utils.viewBindingFragment
import com.privovik.common.viewBoundVal
import com.privovik.common.viewBoundVar
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBookingAboutLocationBinding
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.buildListItems
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.createPhotoListItemDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.photoSpan
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo.Deps
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo.Msg
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo.State
import com.privovik.squire.utils.distanceText
import com.privovik.squire.utils.formatDistance
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.utils.bindText as bindTextWith
import com.privovik.squireui.utils.setText
import android.widget.FrameLayout
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.StaticBottomSheetAppearance
import com.privovik.squirecutzconnect.R
import com.google.android.gms.maps.model.LatLng

class BookingMapLocationInfoFragment : BottomSheetFragment<State, Msg, Deps>(R.layout.fragment_booking_about_location) {

    /**
     * Obtained through ViewModelProvider, so this fragment gets back the same view model instance
     * while it stays in its store. Lazy construction defers requireScope() until first use.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[BookingMapLocationInfoViewModel::class.java]
    }

    private val binding by viewBindingFragment(FragmentBookingAboutLocationBinding::bind)

    /**
     * Only assigned when a state carries a location, so after the sheet is hidden it still holds
     * the previous shop. The span lookup reads it on every layout.
     */
    private var lastState by viewBoundVar<State?>()

    /**
     * Lazy because resources are only available once the fragment is attached. The sheet's fixed
     * height comes from the minimized-height dimension.
     */
    private val staticAppearance by lazy {
        StaticBottomSheetAppearance(resources.getDimensionPixelSize(R.dimen.booking_about_location_modal_minimized_height))
    }

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        // Starts hidden. renderAndLog2 switches to the static appearance once a location arrives.
        // Hidden means "no shop picked on the map", not closed: the sheet stays.
        dismissOnHidden = false
        behavior.setAppearance(HiddenBottomSheetAppearance)
    }

    override fun applyInsetsToViews() {
        applyDefaultBottomInsets(binding.buttonsContainer)
        applyDefaultBottomInsets(binding.list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off dismissal here as well. Visibility changes come from renderAndLog2 setting the
        // appearance.
        isDismissible = false
        binding.apply {
            closeView.isVisible = false

            // The view model answers this with a selection output only when its state has a
            // location; otherwise it logs an assertion error.
            chooseLocationButton.setOnClickListener {
                dispatchMessage(Msg.OnChooseConfirmed)
            }

            list.setDelegates(
                createPhotoListItemDelegate()
            )
            this@BookingMapLocationInfoFragment.startPostponedTransitionOnLayout(list)
            // Uses two columns. Each item's span comes from photoSpan, given the current adapter
            // size and the location in lastState, which may still be null before the first
            // location arrives.
            list.layoutManager = GridLayoutManager(view.context,
                2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) =
                        photoSpan(false,
                            lastState?.location,
                            list.adapter.itemCount, position)
                }
            }
        }
    }

    /**
     * A null location only swaps in the hidden appearance. Views, list items and lastState keep
     * the previous shop's content until the next location is rendered.
     */
    override fun renderAndLog2(state: State) {
        val location = state.location
        if (location == null) {
            behavior?.setAppearance(HiddenBottomSheetAppearance)
        } else {
            behavior?.setAppearance(staticAppearance)
            lastState = state
            binding.apply {
                title.bindTextWith(location.shopName?.let { Text.PlainText(it) })
                val descriptionText = location.locationDisplayName?.let { Text.PlainText(it) }
                description.bindTextWith(descriptionText)
                description.isVisible = descriptionText != null

                val coordinates = location.coordinates
                // There is no distance label without shop coordinates. When the user's position is
                // known, the distance is computed locally; otherwise the shop's own distance text
                // is used.
                val distanceLabel = if (coordinates == null) {
                    null
                } else {
                    val userLocation = state.userLocation
                    if (userLocation != null) {
                        // Great-circle (haversine) distance between the shop and the user, in kilometres
                        val shopLatLng = LatLng(coordinates.lat, coordinates.lon)
                        val userLatLng = LatLng(userLocation.lat, userLocation.lon)
                        val shopLat = Math.toRadians(shopLatLng.latitude)
                        val shopLng = Math.toRadians(shopLatLng.longitude)
                        val userLat = Math.toRadians(userLatLng.latitude)
                        val deltaLng = shopLng - Math.toRadians(userLatLng.longitude)
                        val sinHalfDeltaLat = Math.sin((shopLat - userLat) * 0.5)
                        val sinHalfDeltaLng = Math.sin(deltaLng * 0.5)
                        // Worked example: two points one degree of latitude apart on the same
                        // meridian give a cosine term of 0 and sqrt(sin²(0.008727)) ≈ 0.008727.
                        // Then asin ≈ 0.008727, and multiplying by 2 × 6371009 m gives ≈ 111195 m,
                        // about 111.2 km.
                        val kilometres = Math.asin(
                            Math.sqrt(
                                Math.cos(userLat) * (Math.cos(shopLat) * (sinHalfDeltaLng * sinHalfDeltaLng)) +
                                    sinHalfDeltaLat * sinHalfDeltaLat
                            )
                        ) * 2.0 * 6371009.0 / 1000.0
                        // Converts kilometres to miles at 1.609344 km per mile before formatting,
                        // so the example above becomes about 69.1.
                        formatDistance(kilometres / 1.609344, false)
                    } else {
                        location.shop.distanceText(true)
                    }
                }
                distance.bindTextWith(distanceLabel)
                distance.isVisible = distanceLabel != null

                // Falls back to the shop name when the location has no display name; either value
                // may be null.
                chooseLocationButton.setText(Text.ResText(R.string.about_location_action,
                    listOf(location.locationDisplayName ?: location.shopName)))
                // The top line shows only when there is at least one photo; a null list and an
                // empty list both hide it.
                topLine.isVisible = !location.photos.isNullOrEmpty()

                // Rebuilt from the location on every render that has a location.
                list.setItems(buildListItems(false, location))
            }
        }
    }

    companion object
}
