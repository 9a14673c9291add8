/*
 * A function object that returns a copy of an ApptInfo with selectedSlot replaced by the slot
 * captured at construction. Every other field is carried over by copy.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.ApptInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.SelectedSlot

class CopyWithSelectedSlot(private val slot: SelectedSlot) : (ApptInfo) -> ApptInfo {
  override fun invoke(info: ApptInfo): ApptInfo {
    return info.copy(selectedSlot = slot)
  }
}
