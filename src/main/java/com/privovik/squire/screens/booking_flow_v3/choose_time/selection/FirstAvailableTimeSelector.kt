/*
 * A predicate that delegates to TimeInfo::available, accepting exactly the times flagged
 * available.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.times.TimeInfo

internal object FirstAvailableTimeSelector : (TimeInfo) -> Boolean by TimeInfo::available
