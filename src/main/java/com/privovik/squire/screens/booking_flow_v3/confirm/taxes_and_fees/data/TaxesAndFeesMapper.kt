package com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.data

import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

/** The sheet's row texts: secondary-label colour in the sub-headline appearance. */
object TaxesAndFeesMapper {
    fun toColoredText(text: Text): Text = Text.ColoredText(
        Color.ThemeColor(R.attr.squireColorSecondaryLabel),
        Text.AppearanceText(R.style.TextAppearance_Squire_SubHeadline1, text)
    )
}
