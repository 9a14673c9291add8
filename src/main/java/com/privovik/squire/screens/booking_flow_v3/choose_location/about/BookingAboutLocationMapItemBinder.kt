/*
 * Sets up a map row holder by casting obj to b_2 and its u value to the map binding, then enabling
 * outline clipping. It passes three lambdas, to u, w and x, that mirror the map delegate in
 * BookingAboutLocationDelegates. The first shows the map only when the root is attached, the
 * second shows it unconditionally, and the third looks up the tagged fragment and hands it to i on
 * a new transaction.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import androidx.fragment.app.FragmentManager
import com.privovik.squire.databinding.ItemBookingAboutLocationMapBinding
import sm.b_2

internal class BookingAboutLocationMapItemBinder(
    private val fragmentManager: FragmentManager
) : (Any) -> Unit {

    override fun invoke(obj: Any) {
        // Any other type throws ClassCastException.
        val holder = obj as b_2

        val binding = holder.u as ItemBookingAboutLocationMapBinding
        binding.rootMapFragmentView.setClipToOutline(true)

        // Show the map fragment on bind only if the item view is already attached.
        holder.u { _ ->
            if ((holder.u as ItemBookingAboutLocationMapBinding).root.isAttachedToWindow) {
                val itemsBinding = holder.u as ItemBookingAboutLocationMapBinding
                // The item is read when the lambda runs, so the shop comes from whatever v()
                // returns at that moment.
                val item = holder.v() as BookingAboutLocationMapListItem
                val shop = item.shop

                showMapFragment(itemsBinding, fragmentManager, shop)
            }
        }

        holder.w {
            val itemsBinding = holder.u as ItemBookingAboutLocationMapBinding
            val item = holder.v() as BookingAboutLocationMapListItem
            val shop = item.shop

            showMapFragment(itemsBinding, fragmentManager, shop)
        }

        holder.x {
            fragmentManager.findFragmentByTag("about_location_map")
                ?.let {
                    fragmentManager.beginTransaction()
                        .i(it)
                        .g()
                }
        }
    }
}
