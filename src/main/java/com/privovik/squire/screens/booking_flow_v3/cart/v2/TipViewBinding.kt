package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The tip views that TipViewsController drives, in the cart's appointment card and on the
 * thank-you screen: the tip row (tapped to edit the tip; its button shows the tip tooltip) and the
 * container of tip choices.
 */
interface TipViewBinding {
    val root: View
    val tooltipButton: ImageButton
    val tipValueText: TextView

    fun tipInfoContainer(): LinearLayout
    fun tipChangeContainer(): LinearLayout

    // The names the controller reads.
    val tipsContainer: LinearLayout get() = tipChangeContainer()
    val tipLabelGroup: LinearLayout get() = tipInfoContainer()
    val tipLabel: TextView get() = tipValueText
    val editTipButton: View get() = tipInfoContainer()
    val tooltipAnchor: View get() = tooltipButton
}
