/*
 * Orders DayInfo values by their day field using compareValues, so sorting with it puts days in
 * ascending order.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.times.DayInfo

internal object DayInfoByDayComparator : Comparator<DayInfo> {
  override fun compare(o1: DayInfo, o2: DayInfo): Int {
    return compareValues(o1.day, o2.day)
  }
}
