/*
 * Builds a FragmentBookingMapBinding from the fragment's already created root view by looking up
 * twelve child views by ID in a fixed order. The lookups run inside a run block, and any lookup
 * that finds nothing jumps out with return@run. If every lookup succeeds, the binding is returned
 * straight from invoke. Control only reaches the code after the block when a lookup fails, and
 * that code turns id into a resource name for the exception message.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.privovik.squire.databinding.FragmentBookingMapBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.CircleIconButton
import com.privovik.squireui.buttons.CloseButton
import com.google.android.gms.maps.MapView
import com.google.android.material.textview.MaterialTextView

private class BookingMapBindingFactory : (Fragment) -> FragmentBookingMapBinding {
    override fun invoke(fragment: Fragment): FragmentBookingMapBinding {
        // requireView throws if the fragment has no view, so this may only be called once the
        // fragment's view has been created.
        val rootView = fragment.requireView()
        // id is set before each lookup rather than after it, so after a failed lookup it still
        // names the view that was not found; for example, if cityName is absent, id is
        // R.id.cityName at the jump.
        var id = R.id.aboutLocationContainer
        run {
            val aboutLocationContainer = ViewBindings.findChildViewById<FragmentContainerView>(rootView, id) ?: return@run
            id = R.id.cityName
            val cityName = ViewBindings.findChildViewById<MaterialTextView>(rootView, id) ?: return@run
            id = R.id.containerSearchThisArea
            val containerSearchThisArea = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
            id = R.id.expandedCloseButton
            val expandedCloseButton = ViewBindings.findChildViewById<CloseButton>(rootView, id) ?: return@run
            id = R.id.expandedTitle
            val expandedTitle = ViewBindings.findChildViewById<MaterialTextView>(rootView, id) ?: return@run
            id = R.id.googleMapView
            val googleMapView = ViewBindings.findChildViewById<MapView>(rootView, id) ?: return@run
            id = R.id.mapMyLocationButton
            val mapMyLocationButton = ViewBindings.findChildViewById<CircleIconButton>(rootView, id) ?: return@run
            id = R.id.mapSnapshotContainer
            val mapSnapshotContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
            id = R.id.mapSnapshotImage
            val mapSnapshotImage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.searchThisArea
            val searchThisArea = ViewBindings.findChildViewById<CardView>(rootView, id) ?: return@run
            id = R.id.searchThisAreaProgress
            val searchThisAreaProgress = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
            id = R.id.searchThisAreaText
            val searchThisAreaText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException here even when every child view was found.
            return FragmentBookingMapBinding(
                rootView as FrameLayout,
                aboutLocationContainer,
                cityName,
                containerSearchThisArea,
                expandedCloseButton,
                expandedTitle,
                googleMapView,
                mapMyLocationButton,
                mapSnapshotContainer,
                mapSnapshotImage,
                searchThisArea,
                searchThisAreaProgress,
                searchThisAreaText,
            )
        }
        // a required view was not found; id holds the one that is missing
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
