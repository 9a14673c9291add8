/*
 * Holds the inflated root and the text views that show a cancellation time split into clock,
 * AM/PM, zone and month-day parts, plus a description text.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.view.View
import android.widget.TextView

data class CancellationTimeBinding(
    val root: View,
    val timeClockTextView: TextView,
    val timeAmPmTextView: TextView,
    val timeZoneTextView: TextView,
    val timeMonthDayTextView: TextView,
    val description: TextView,
) {

    /**
     * Prints under the label Binding rather than the class name, listing every view.
     */
    override fun toString(): String {
        return "Binding(root=" + root + ", timeClockTextView=" + timeClockTextView +
            ", timeAmPmTextView=" + timeAmPmTextView + ", timeZoneTextView=" + timeZoneTextView +
            ", timeMonthDayTextView=" + timeMonthDayTextView + ", description=" + description + ")"
    }
}
