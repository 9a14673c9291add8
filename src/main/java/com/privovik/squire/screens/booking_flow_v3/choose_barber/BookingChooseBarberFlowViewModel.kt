/*
 * Runs the barber flow's update loop and serves as parent listener of both children, turning each
 * child output into a flow message.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock
import javax.inject.Inject

/** Parent of the selection and unlock screens: their outputs become flow messages. */
class BookingChooseBarberFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingChooseBarberFlow.Deps,
) : EffektViewModel<BookingChooseBarberFlow.State, BookingChooseBarberFlow.Msg, BookingChooseBarberFlow.Deps>(
    BookingChooseBarberFlow.init(deps.args),
    { state -> create(state) },
    BookingChooseBarberFlow::update,
    deps,
    savedStateHandle,
), BookingChooseBarberSelection.ParentListener, BookingChooseBarberUnlock.ParentListener {

    // Each child output is dispatched as a message, so every reaction goes through
    // BookingChooseBarberFlow.update rather than through this class.
    override fun onOutput(output: BookingChooseBarberSelection.Output) =
        dispatch(BookingChooseBarberFlow.Msg.SelectionOutput(output))

    // Unlock outputs are wrapped as UnlockOutput, and update turns them into input for the
    // selection grid.
    override fun onUnlockOutput(output: BookingChooseBarberUnlock.Output) =
        dispatch(BookingChooseBarberFlow.Msg.UnlockOutput(output))
}
