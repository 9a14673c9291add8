package com.privovik.squire.screens.booking_flow_v3.cart

import android.view.View
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo
import com.privovik.squire.screens.booking_flow_v3.cart.view.CustomTipView

/**
 * A predefined tip card of the first cart. While the custom amount is being typed, a tap only
 * leaves the custom field and redraws the tips; otherwise the card's tip is chosen.
 */
internal class PredefinedTipClickListener(
    private val customTipView: CustomTipView,
    private val tips: BookingCartUIHelperTips,
    private val info: TipInfo,
    private val predefinedTip: Tip.Predefined,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (customTipView.state == CustomTipView.State.Focused) {
            customTipView.reset()
            tips.renderTipInfo(info)
        } else {
            tips.dispatchTipSelected(predefinedTip)
        }
    }
}
