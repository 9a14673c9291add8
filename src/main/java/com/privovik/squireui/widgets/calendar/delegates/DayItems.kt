package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayItem

/** A plain day of the shown month. */
object LabelDayItem : DayItem, ClickableDay

/** A plain day marked with a dot. */
object LabelDotDayItem : DayItem, ClickableDay

/** The selected day. */
object SelectedDayItem : DayItem, ClickableDay

/** A day of the shown month that cannot be picked. */
object HiddenDayItem : DayItem

/** A day of a neighbouring month, left blank. */
object UndisplayedDayItem : DayItem

/** First day of a selected range. */
object RangeStartDayItem : DayItem, ClickableDay

/** A day inside a selected range. */
object RangeMiddleDayItem : DayItem, ClickableDay

/** Last day of a selected range. */
object RangeEndDayItem : DayItem, ClickableDay
