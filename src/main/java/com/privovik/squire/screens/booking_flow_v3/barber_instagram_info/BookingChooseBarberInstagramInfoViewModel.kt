/*
 * Runs the photo screen's update loop inside an Android view model. It starts from
 * BookingChooseBarberInstagramInfo.initial with the injected args and sends messages to its update
 * function. Deps and the SavedStateHandle are passed on to the EffektViewModel base class.
 */
package com.privovik.squire.screens.booking_flow_v3.barber_instagram_info

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import javax.inject.Inject

class BookingChooseBarberInstagramInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingChooseBarberInstagramInfo.Deps,
) : EffektViewModel<BookingChooseBarberInstagramInfo.State, BookingChooseBarberInstagramInfo.Msg, BookingChooseBarberInstagramInfo.Deps>(
    BookingChooseBarberInstagramInfo.initial(deps.args),
    { create(it) },
    BookingChooseBarberInstagramInfo::update,
    deps,
    savedStateHandle,
)
