package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import java.time.LocalTime

/** One cell of a times grid, as the mappers draw it: icon, text, border, fill and ripple. */
data class Timeslot(
    val time: LocalTime,
    val icon: Image,
    val text: Text,
    val border: Border,
    val background: Image?,
    val foreground: Image,
    val isAvailable: Boolean,
) {
    sealed class Border {
        data object Disabled : Border()
        data class EnabledNoAnimation(val color: Color) : Border()
    }
}
