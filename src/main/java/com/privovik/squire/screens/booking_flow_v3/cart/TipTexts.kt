package com.privovik.squire.screens.booking_flow_v3.cart

import com.privovik.resources.Text
import com.privovik.squire.data.features.tips.Tip

/** A predefined tip is labelled with its percentage; a custom tip (or none) has no label. */
internal fun Tip?.toLabel(): Text? = (this as? Tip.Predefined)?.let { Text.PlainText("${it.percentage}%") }

/** The tip row's amount: the selected tip's money, nothing when no tip is chosen. */
internal fun bookingTipText(tip: Tip?): Text? = tip?.let { Text.PlainText(it.amount.format2()) }

/** A tip's share of the price, shown on its card (which adds the "%"): "15" for a predefined tip, none for a custom one. */
val Tip?.percentText: Text? get() = (this as? Tip.Predefined)?.let { Text.PlainText("${it.percentage}") }

/** The tip row's value: the chosen tip's amount, with its percentage for a predefined tip. */
val Tip?.tipLabel: Text?
    get() = when (this) {
        is Tip.Predefined -> Text.PlainText("${amount.format2()} ($percentage%)")
        is Tip.Custom -> Text.PlainText(amount.format2())
        null -> null
    }
