/*
 * Builds the view binding for a single barber cell: it inflates the card layout, finds the avatar,
 * info button, name, divider, lock icon and availability by ID, and throws a NullPointerException
 * naming the first missing one. The root card and the found avatar, info, name, lock and
 * availability views go into ItemBookingChooseBarberCellBinding, which the cell holder updates on
 * every bind.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings.findChildViewById
import com.privovik.squire.databinding.ItemBookingChooseBarberCellBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import com.google.android.material.card.MaterialCardView

// Inflates the item layout and fails if any required child view is missing.
internal fun createBookingChooseBarberCellBinding(
  inflater: LayoutInflater,
  root: ViewGroup,
): ItemBookingChooseBarberCellBinding {
  val rootView = inflater.inflate(R.layout.item_booking_choose_barber_cell, root, false)
  val id = R.id.barberAvatar
  val binding__barberAvatar = findChildViewById<SquireAvatarView>(rootView, id) ?: return missingId(rootView, id)
  val id_ = R.id.barberInfo
  val binding__barberInfo = findChildViewById<ImageButton>(rootView, id_) ?: return missingId(rootView, id_)
  val id__ = R.id.barberName
  val binding__barberName = findChildViewById<TextView>(rootView, id__) ?: return missingId(rootView, id__)
  val id___ = R.id.divider
  val binding__divider = findChildViewById<View>(rootView, id___) ?: return missingId(rootView, id___)
  val id____ = R.id.lockState
  val binding__lockState = findChildViewById<ImageView>(rootView, id____) ?: return missingId(rootView, id____)
  // Throws ClassCastException unless the layout root is a MaterialCardView.
  val binding__card = rootView as MaterialCardView
  val id_____ = R.id.textAvailability
  val binding__textAvailability = findChildViewById<TextView>(rootView, id_____) ?: return missingId(rootView,
      id_____)
  // The root card appears twice in the argument list, first and sixth.
  return ItemBookingChooseBarberCellBinding(binding__card, binding__barberAvatar, binding__barberInfo,
      binding__barberName, binding__lockState, binding__card, binding__textAvailability)
}

/**
 * The Nothing return type lets each lookup's elvis branch end the function without producing a
 * value.
 */
private fun missingId(rootView: View, id: Int): Nothing =
  throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
