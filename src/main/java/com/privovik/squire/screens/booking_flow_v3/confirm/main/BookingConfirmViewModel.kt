/*
 * Builds the view model for the booking confirmation screen on a generic effect-driven base class.
 * The first block derives a starting state from the booking arguments and feature config. The
 * second block takes an already existing state, and both pair their state with four start-up
 * effects. All later messages go through BookingConfirm.update.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create as withEffects
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.features.booking.ReservationMode
import javax.inject.Inject

class BookingConfirmViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingConfirm.Deps
)
    : EffektViewModel<BookingConfirm.State, BookingConfirm.Msg, BookingConfirm.Deps>(
    run {
        val bookingInfo = deps.args.bookingInfo
        val reservationsEnabled = FeatureConfig.reservations.isEnabled(deps.configProvider)
        val orderSelection = bookingInfo.orderSelection
        // Reservations are forbidden while the feature is disabled
        val reservationMode = if (!reservationsEnabled) {
            ReservationMode.ReservationForbidden
        } else {
            // Only reached when the feature is on, so the order selection alone decides the mode.
            orderSelection.reservationMode()
        }
        /**
         * The starting state has its first flag set to true, and its payment info holds only the
         * chosen reservation mode.
         */
        withEffects(
            BookingConfirm.State(
                true,
                bookingInfo,
                paymentMethodsInfo = BookingConfirm.State.PaymentMethodsInfo(reservationMode = reservationMode)
            ),
            setOf(
                BookingConfirm.Effects.RefreshCart(bookingInfo, true),
                BookingConfirm.Effects.CheckGooglePayAvailability,
                BookingConfirm.Effects.SubscribeToInputs,
                BookingConfirm.Effects.SubscribeToCustomerInformationUpdates
            )
        )
    },
    {
        // Keeps the given state as it is and issues the same four effects, but refreshes the cart
        // from the state's own bookingInfo and passes false instead of true.
        withEffects(
            it,
            setOf(
                BookingConfirm.Effects.RefreshCart(it.bookingInfo, false),
                BookingConfirm.Effects.CheckGooglePayAvailability,
                BookingConfirm.Effects.SubscribeToInputs,
                BookingConfirm.Effects.SubscribeToCustomerInformationUpdates
            )
        )
    },
    BookingConfirm::update,
    deps,
    savedStateHandle
)
