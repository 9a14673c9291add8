package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayItem

/** The arrow cell that ends the week row; a tap on it opens the month view. */
object LabelArrowItem : DayItem, ClickableDay
