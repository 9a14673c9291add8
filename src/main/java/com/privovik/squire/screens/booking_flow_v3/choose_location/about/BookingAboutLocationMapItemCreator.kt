/*
 * Inflates the map row layout without attaching it to the parent. It then builds the binding from
 * the FrameLayout root and its required FragmentContainerView. If that child is absent, it fails
 * with the resource name of the missing id.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.privovik.squire.databinding.ItemBookingAboutLocationMapBinding
import com.privovik.squirecutzconnect.R

internal object BookingAboutLocationMapItemCreator :
    (LayoutInflater, ViewGroup) -> ItemBookingAboutLocationMapBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ItemBookingAboutLocationMapBinding {

        val root = inflater.inflate(R.layout.item_booking_about_location_map, parent, false)
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        val rootLayout = root as FrameLayout

        // Resolves the readable id name only when the error message needs it.
        fun missingId(id: Int): String {
            return root.resources.getResourceName(id)
        }

        return root.run {
            val id = R.id.rootMapFragmentView
            val rootMapFragmentView = ViewBindings.findChildViewById<FragmentContainerView>(this, id)
            if (rootMapFragmentView == null) {
                throw NullPointerException("Missing required view with ID: ".plus(missingId(id)))
            } else {
                ItemBookingAboutLocationMapBinding(
                    rootLayout,
                    rootMapFragmentView
                )
            }
        }
    }
}
