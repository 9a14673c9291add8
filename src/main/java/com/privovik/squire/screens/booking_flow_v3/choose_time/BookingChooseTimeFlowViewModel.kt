/*
 * Feeds BookingChooseTimeFlow's init result, its update function and the Deps into the effect view
 * model base, together with the saved state handle. The second lambda wraps a given state with
 * create and no effect set. The class also serves as the selection screen's parent listener.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import javax.inject.Inject

/** Parent of the selection screen: its outputs become flow messages. */
class BookingChooseTimeFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingChooseTimeFlow.Deps,
) : EffektViewModel<BookingChooseTimeFlow.State, BookingChooseTimeFlow.Msg, BookingChooseTimeFlow.Deps>(
    BookingChooseTimeFlow.init(deps.args),
    { state -> create(state) },
    BookingChooseTimeFlow::update,
    deps,
    savedStateHandle,
), BookingChooseTimeSelection.ParentListener {

    // Wraps each selection output in a flow message, so update handles it through the same path as
    // any other message.
    override fun onOutput(output: BookingChooseTimeSelection.Output) =
        dispatch(BookingChooseTimeFlow.Msg.SelectionOutput(output))
}
