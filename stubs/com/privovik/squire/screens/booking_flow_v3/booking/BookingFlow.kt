// Private test stand-in (booking-time): only BookingFlow's toolbar names, the same as booking/BookingFlow.kt. Out of the main build; deleted after the run.
package com.privovik.squire.screens.booking_flow_v3.booking

import android.os.Parcelable
import com.privovik.resources.Text
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.parcelize.Parcelize

object BookingFlow {
    @Parcelize
    data class Toolbar(val title: Text?, val titleColorMode: TitleColorMode, val isRebook: Boolean, val progress: Boolean? = null) : Parcelable {
        enum class TitleColorMode { Normal, Gray }
    }

    sealed class ToolbarInput {
        data class UpdateTitle(val title: Text, val titleColorMode: Toolbar.TitleColorMode = Toolbar.TitleColorMode.Normal, val waitSlower: Boolean = false) : ToolbarInput()
        data class UpdateProgress(val progress: Boolean) : ToolbarInput()
    }

    class ToolbarInputs(val flow: MutableSharedFlow<ToolbarInput> = MutableSharedFlow(extraBufferCapacity = 8))
}
