package com.privovik.squire.screens.booking_flow_v3.thank_you

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.app.FeatureConfig
import javax.inject.Inject

/**
 * Initial state comes from the navigation args and the flexible-tipping flag, both read once at
 * construction. SubscribeToInputs is requested with the initial state and again on restore.
 */
class BookingThankYouViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: BookingThankYou.Deps,
) : EffektViewModel<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps>(
  BookingThankYou.State(
    isFlexibleTippingEnabled = FeatureConfig.flexibleTipping.isEnabled(deps.argConfigProvider),
    order = deps.argBookedEntry.bookingOrder,
    paymentMethod = deps.argBookedEntry.paymentMethod,
    isNewCustomer = deps.argBookedEntry.isNewCustomer,
  ).withEffect(BookingThankYou.Effects.SubscribeToInputs),
  restore = { currentState -> currentState.withEffect(BookingThankYou.Effects.SubscribeToInputs) },
  update = BookingThankYouViewModelUpdate::update,
  dependencies = deps,
  savedStateHandle = savedStateHandle,
)
