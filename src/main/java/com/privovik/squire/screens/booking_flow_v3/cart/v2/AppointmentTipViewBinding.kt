/*
 * Adapts the cart appointment item's generated binding to TipViewBinding, so tip code can reach
 * the tooltip button, the tip value text and both tip containers without knowing which layout
 * supplied them.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.privovik.squire.databinding.ItemBookingCartV2AppointmentBinding

class AppointmentTipViewBinding(val binding: ItemBookingCartV2AppointmentBinding) : TipViewBinding {

    override val root: View = binding.root
    override val tooltipButton: ImageButton = binding.tipInfoTooltipButton
    override val tipValueText: TextView = binding.tipInfoTextValue

    override fun tipInfoContainer(): LinearLayout = binding.tipInfoContainer
    override fun tipChangeContainer(): LinearLayout = binding.tipChangeContainer
}

/**
 * Each call wraps the same binding in a new adapter instance.
 */
fun ItemBookingCartV2AppointmentBinding.toTipViewBinding(): TipViewBinding = AppointmentTipViewBinding(this)
