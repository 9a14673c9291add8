/*
 * Builds by hand the view binding for the loading placeholder of the any-barber row: it inflates
 * the layout, looks up each expected child by ID in turn and throws on the first that is absent.
 * The returned binding holds just the FrameLayout root and the shimmer layout, which the loading
 * holder starts and stops.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings.findChildViewById
import com.privovik.squire.databinding.ItemBookingChooseBarberAnyLoadingBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.indicators.SquireShimmerLayout

// Inflates the item layout and fails if any required child view is missing.
internal fun createBookingChooseBarberAnyLoadingBinding(
  inflater: LayoutInflater,
  root: ViewGroup,
): ItemBookingChooseBarberAnyLoadingBinding {
  // attachToRoot is false, so the parent only supplies layout params and the RecyclerView adds the
  // view itself.
  val rootView = inflater.inflate(R.layout.item_booking_choose_barber_any_loading, root, false)
  val id = R.id.barberAvatar
  val binding__barberAvatar = findChildViewById<View>(rootView, id) ?: return missingId(rootView, id)
  val id_ = R.id.barberName1
  val binding__barberName1 = findChildViewById<TextView>(rootView, id_) ?: return missingId(rootView, id_)
  val id__ = R.id.barberName2
  val binding__barberName2 = findChildViewById<TextView>(rootView, id__) ?: return missingId(rootView, id__)
  val id___ = R.id.shimmer
  val binding__shimmer = findChildViewById<SquireShimmerLayout>(rootView, id___) ?: return missingId(rootView, id___)
  val id____ = R.id.textAvailability1
  val binding__textAvailability1 = findChildViewById<TextView>(rootView, id____) ?: return missingId(rootView, id____)
  val id_____ = R.id.textAvailability2
  val binding__textAvailability2 = findChildViewById<TextView>(rootView, id_____) ?: return missingId(rootView, id_____)
  // Throws ClassCastException if the layout's root element is not a FrameLayout.
  val binding__root = rootView as FrameLayout
  return ItemBookingChooseBarberAnyLoadingBinding(binding__root, binding__shimmer)
}

/**
 * The message carries the full resource name in package:type/entry form, so the failing layout
 * entry can be identified.
 */
private fun missingId(rootView: View, id: Int): Nothing =
  throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
