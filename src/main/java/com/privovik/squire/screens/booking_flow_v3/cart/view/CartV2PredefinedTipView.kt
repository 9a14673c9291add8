/*
 * A tip card showing a preset percentage, set up the same way as the custom tip card but without
 * an input. Its background and text colours come from styled attributes. The card is flat, has the
 * medium component shape and no check icon, and is checkable. binding is public so the caller can
 * fill in the percentage text. setTipSelected applies the checked state even when the card is
 * disabled.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.privovik.squire.databinding.ItemBookingCartV2TipPredefinedBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.rippleColor
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel

class CartV2PredefinedTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.PredefinedTipViewCartStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    val binding = ItemBookingCartV2TipPredefinedBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CartV2PredefinedTipView,
            defStyleAttr,
            defStyleRes
        ).apply {
            // Indices 0 and 1 are positions in the R.styleable.CartV2PredefinedTipView array and
            // must match its entry order.
            val background = getColorStateList(0)
            val textColor = getColorStateList(1)

            setCardBackgroundColor(background)
            binding.percentage.setTextColor(textColor)

            recycle()
        }

        checkedIcon = null
        cardElevation = 0f
        shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            R.style.ShapeAppearance_Squire_MediumComponent,
            0
        ).build()
        setCardForegroundColor(null)
        setRippleColor(context.rippleColor())
        // Required for setTipSelected to be able to change isChecked.
        isCheckable = true
    }

    /** Checks the card; a disabled card takes the check too. */
    fun setTipSelected(selected: Boolean) {
        // Saved so the card's enabled state is restored once the check is applied.
        val wasEnabled = isEnabled
        isEnabled = true
        isChecked = selected
        isEnabled = wasEnabled
    }
}
