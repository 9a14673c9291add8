/*
 * Builds the view binding for the any-barber row: it inflates the card layout, requires the
 * avatar, name and availability children to be present, and wraps the root card. The delegate in
 * the Any holder calls it once for each new view holder.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings.findChildViewById
import com.privovik.squire.databinding.ItemBookingChooseBarberAnyBinding
import com.privovik.squirecutzconnect.R
import com.google.android.material.card.MaterialCardView

// Inflates the item layout and fails if any required child view is missing.
internal fun createBookingChooseBarberAnyBinding(
  inflater: LayoutInflater,
  root: ViewGroup,
): ItemBookingChooseBarberAnyBinding {
  val rootView = inflater.inflate(R.layout.item_booking_choose_barber_any, root, false)
  val id = R.id.barberAvatar
  val binding__barberAvatar = findChildViewById<ImageView>(rootView, id) ?: return missingId(rootView, id)
  val id_ = R.id.barberName
  val binding__barberName = findChildViewById<TextView>(rootView, id_) ?: return missingId(rootView, id_)
  // The layout's root must be a MaterialCardView, or the cast throws ClassCastException.
  val binding__card = rootView as MaterialCardView
  val id__ = R.id.textAvailability
  val binding__textAvailability = findChildViewById<TextView>(rootView, id__) ?: return missingId(rootView, id__)
  // The root card is passed as both arguments; the holder sets isSelected on binding.card.
  return ItemBookingChooseBarberAnyBinding(binding__card, binding__card)
}

private fun missingId(rootView: View, id: Int): Nothing =
  throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
