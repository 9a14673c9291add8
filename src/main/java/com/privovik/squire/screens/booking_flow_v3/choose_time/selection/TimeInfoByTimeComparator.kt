/*
 * Orders TimeInfo values ascending by their time field using compareValues; the other fields play
 * no part.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.times.TimeInfo

internal object TimeInfoByTimeComparator : Comparator<TimeInfo> {
  override fun compare(a: TimeInfo, b: TimeInfo): Int {
    return compareValues(a.time, b.time)
  }
}
